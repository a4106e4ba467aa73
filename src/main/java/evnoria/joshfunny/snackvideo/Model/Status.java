package evnoria.joshfunny.snackvideo.Model;

/**
 * One status file: its path, file name and preview, shown by the same grid as downloaded videos.
 */
public class Status extends VideoDowload {
}
