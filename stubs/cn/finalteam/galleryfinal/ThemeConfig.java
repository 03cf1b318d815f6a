/* Stand-in for the GalleryFinal picker, which no registry serves: the picker's look; the stand-in shows no screen, so it holds nothing. */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    private ThemeConfig() {
    }

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
