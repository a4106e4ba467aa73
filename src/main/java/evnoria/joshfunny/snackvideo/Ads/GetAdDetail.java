/*
 * Holds one public static, non-final string, aNative, that any code may reassign.
 */
package evnoria.joshfunny.snackvideo.Ads;

public class GetAdDetail {
    public static String aNative = "native-placeholder";
}
