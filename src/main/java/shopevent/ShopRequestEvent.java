package shopevent;

/**
 * Posted by the rating row of the store detail screen when a signed-in user picks a star value;
 * id is that value ("1".."5"), which the screen sends as the store review.
 */
public final class ShopRequestEvent {
    public final String id;

    public ShopRequestEvent(String id) {
        this.id = id;
    }
}
