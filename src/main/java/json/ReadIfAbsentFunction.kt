package json

import kotlinx.serialization.descriptors.SerialDescriptor

class ReadIfAbsentFunction(private val reader: ElementReader) : (SerialDescriptor, Int) -> Boolean {
    // Records on the reader whether the element at [index] has to be read although it is absent
    override fun invoke(descriptor: SerialDescriptor, index: Int): Boolean {
        // Optional elements always yield false; otherwise the result is I() of the element's
        // descriptor.
        reader.present =
            !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).I()
        return reader.present
    }
}
