package app.customcategory;


/**
 * Value holder that pairs a drawable resource id with a mutable icon name. equals, hashCode and
 * toString use only iconId, so two icons with the same id but different names are equal and hash
 * alike.
 */
public final class CustomIcon {
  public final int iconId;

  public String iconName;

  public CustomIcon(int iconId) {
    this.iconId = iconId;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CustomIcon)) {
      return false;
    }
    CustomIcon customIcon = (CustomIcon) obj;
    return this.iconId == customIcon.iconId;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(this.iconId);
  }

  @Override
  public final String toString() {
    StringBuilder attriText = new StringBuilder("CustomIcon(iconId=");
    return attriText.append(this.iconId).append(")").toString();
  }
}
