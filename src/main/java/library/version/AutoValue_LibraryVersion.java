/*
 * Immutable value that holds a library name and a version, and both must be non-null at
 * construction. Equality accepts any LibraryVersion and compares through its getters. hashCode
 * mixes the two string hashes, so equal values hash alike.
 */
package library.version;

import javax.annotation.Nonnull;

public final class AutoValue_LibraryVersion extends LibraryVersion {

  public final String libraryName;

  public final String version;

  public AutoValue_LibraryVersion(
      String libraryName,
      String version) {
    // The checks run in field order, so when both arguments are null, the exception names
    // libraryName.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Nonnull
  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Nonnull
  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return (this.libraryName.equals(that.getLibraryName()))
           && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field's hash in turn. Int overflow during the
    // multiplication simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

}
