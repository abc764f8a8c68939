package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class if__2 implements ValueEncoder {
    // Selects the encoder: 0 for strings, anything else for booleans.
    public final int Code;

    public if__2(int i) {
        this.Code = i;
    }

    @Override
    public final void encode(Object value, Object context) {
        switch (this.Code) {
            case 0:
                JsonDataEncoderBuilder.V((String) value, (ValueEncoderContext) context);
                return;
            default:
                // Every Code other than 0 lands here, so the value must be a Boolean or the cast
                // throws.
                JsonDataEncoderBuilder.I((Boolean) value, (ValueEncoderContext) context);
                return;
        }
    }
}
