/*
 * Overrides getStatuses so this Frag_BaseStatus subclass works on the video statuses from
 * getStatusManager.
 */
package evnoria.joshfunny.snackvideo.Fragment;

import java.util.List;

import evnoria.joshfunny.snackvideo.Model.Status;

public class Frag_VideoStatus extends Frag_BaseStatus {
    @Override
    public List<Status> getStatuses() {
        return getStatusManager().getVideoStatuses();
    }
}
