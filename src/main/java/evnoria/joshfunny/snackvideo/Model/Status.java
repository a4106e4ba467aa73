/*
 * A VideoDowload with nothing added; StatusManager returns its scan results as this type.
 */
package evnoria.joshfunny.snackvideo.Model;

public class Status extends VideoDowload {
}
