/*
 * A section item that wraps one sub-section type and always reports tag 1. Equality and hashing
 * follow the wrapped enum constant, so two items holding the same constant are interchangeable as
 * map keys or list entries.
 */
package additionalinformation;

public final class AdditionalInformationSubSectionItem implements SectionItem {
    public final AdditionalInformationSubSectionType additionalInformationSubSectionEnum;

    public AdditionalInformationSubSectionItem(AdditionalInformationSubSectionType additionalInformationSubSectionType) {
        this.additionalInformationSubSectionEnum = additionalInformationSubSectionType;
    }

    @Override // basemodels.Tagged
    public final int getTag() {
        return 1;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Enum constants are singletons, so == is enough here; a null type equals only another
        // null type.
        return (obj instanceof AdditionalInformationSubSectionItem) && this.additionalInformationSubSectionEnum == ((AdditionalInformationSubSectionItem) obj).additionalInformationSubSectionEnum;
    }

    public final int hashCode() {
        AdditionalInformationSubSectionType additionalInformationSubSectionType = this.additionalInformationSubSectionEnum;
        // A null type hashes to 0, which keeps hashCode consistent with equals for the null case.
        if (additionalInformationSubSectionType == null) {
            return 0;
        }
        return additionalInformationSubSectionType.hashCode();
    }

    public final String toString() {
        return "AdditionalInformationSubSectionItem(additionalInformationSubSectionEnum=" + this.additionalInformationSubSectionEnum + ")";
    }
}
