/*
 * Holder class with no members whose private constructor prevents instances.
 */
package com.yo.ijk;

public final class ResourceIds {
  private ResourceIds() {}
}
