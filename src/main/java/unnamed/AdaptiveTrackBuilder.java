/*
 * Turns one track group into a list of TrackSelectionOwner.Track objects, one per index below
 * group.a, each built with the same index, config and seamless flag and one BandwidthMeterProvider
 * made from the owner for that call.
 */
package unnamed;

public final class AdaptiveTrackBuilder implements TrackSelectionOwner.Candidate.Factory {
    public final TrackSelectionOwner owner;
    public final boolean seamless;
    public final TrackSelectionOwner.Config config;

    public AdaptiveTrackBuilder(TrackSelectionOwner owner, TrackSelectionOwner.Config config, boolean seamless) {
        this.owner = owner;
        this.config = config;
        this.seamless = seamless;
    }

    
    @Override
    public final bi7 createTrackSelections(int index, androidx.media3.common.t group, int[] ids) {
        TrackSelectionOwner.Config config = this.config;
        boolean seamless = this.seamless;
        TrackSelectionOwner owner = this.owner;
        BandwidthMeterProvider provider = new BandwidthMeterProvider(owner);
        xw3.b empty = xw3.b;
        xw3.a builder = new xw3.a<>();

        // ids is read at every index below group.a, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < group.a; ++i) {
            builder.c((new TrackSelectionOwner.Track(index, group, i, config, ids[i], seamless, provider)));
        }
        return builder.f();
    }
}
