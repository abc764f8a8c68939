package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

// Forwards object encoding to the builder's default object encoder.
public final class DefaultObjectEncoder implements ObjectEncoder {

    @Override
    public final void encode(Object value, Object context) {
        // The context must be an ObjectEncoderContext, or the cast throws.
        JsonDataEncoderBuilder.Code(value, (ObjectEncoderContext) context);
    }
}
