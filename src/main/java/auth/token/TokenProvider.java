/*
 * Contract for getting a token directly or as a Task, and for clearing it.
 */
package auth.token;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    String getToken();

    void clearToken();

    Task<String> getTokenTask();
}
