package beacon;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public final class ScanState {

  public Token token;

  public ScanState() {
    // These collections and the handler are created but not kept
    new HashMap<>();
    new ArrayList<>();
    new LinkedList<>();
    new LinkedList<>();
    new Handler();
    token = new Token();
    new HashMap<>();
  }
}
