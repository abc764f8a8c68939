package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class StringOrBooleanEncoder implements ValueEncoder {
    // Selects the encoder: 0 for strings, anything else for booleans.
    public final int kind;

    public StringOrBooleanEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object context) {
        switch (this.kind) {
            case 0:
                JsonDataEncoderBuilder.V((String) value, (ValueEncoderContext) context);
                return;
            default:
                // Every kind other than 0 lands here, so the value must be a Boolean or the cast
                // throws.
                JsonDataEncoderBuilder.I((Boolean) value, (ValueEncoderContext) context);
                return;
        }
    }
}
