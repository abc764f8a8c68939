package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

/**
 * Twelve untyped slots. Field declaration order does not follow slot numbering.
 */
public final class ObjectHolder implements DataHolder {
    public Object slotThird;
    public Object slotFourth;
    public Object slotFifth;
    public Object slotSixth;
    public Object slotSeventh;
    public Object slotEighth;
    public Object slotNinth;
    public Object slotTenth;
    public Object slotEleventh;
    public Object slotTwelfth;
    public Object slotFirst;
    public Object slotSecond;
}
