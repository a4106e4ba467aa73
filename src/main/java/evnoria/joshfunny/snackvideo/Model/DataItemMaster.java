/*
 * Plain mutable holder for one online video's name, thumbnail URL and video URL.
 */
package evnoria.joshfunny.snackvideo.Model;

public class DataItemMaster {
    public String name;
    public String imgurl;
    public String videourl;
}
