/*
 * Pairs an IndustryItem with an int position in public, mutable fields.
 */
package app.shop;

public final class PositionedItem {
   public int position;
   public IndustryItem item;

   public PositionedItem(IndustryItem item, int position) {
      this.item = item;
      this.position = position;
   }

}
