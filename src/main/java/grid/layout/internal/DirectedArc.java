/*
 * Pairs a source and a target with a mutable direction flag that starts true; toString joins them
 * with "->" when forward and "+>" otherwise.
 */
package grid.layout.internal;

public final class DirectedArc {
    public final AdditionalInformationAction source;
    public final CredentialsCallback target;
    public boolean forward = true;

    public DirectedArc(AdditionalInformationAction source, CredentialsCallback target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public final String toString() {
        return source + " " + (forward ? "->" : "+>") + " " + target;
    }
}
