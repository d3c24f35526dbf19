package menuconfig;

/**
 * The side menu's links: advertising with us, introduction, recruitment and policy pages.
 */
public final class MenuConfigEvent {
    public final MenuConfig config;

    public MenuConfigEvent(MenuConfig config) {
        this.config = config;
    }

    public static final class MenuConfig {
        public String advertisement;
        public String introduce;
        public String recruit;
        public String policy;
    }
}
