/*
 * Describes navigation to the icon picker as a value holding only a result code. Equality, hash
 * and toString depend on that code alone, so two destinations with the same code are equal.
 */
package com.rallazo.pie.ui.iconpicker;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;
import com.rallazo.essentials.ui.traveler.destination.ResultDestination;

@Destination
@Detour
public final class PieIconPickerDestination implements ResultDestination {
  private final int resultCode;

  @Override
  public int getResultCode() {
    return this.resultCode;
  }

  @Override
  public String toString() {
    return "PieIconPickerDestination(resultCode=" + this.getResultCode() + ")";
  }

  @Override
  public int hashCode() {
    // The hash is the result code itself, which matches equals comparing only that code.
    return this.getResultCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof PieIconPickerDestination) {
        PieIconPickerDestination destination = (PieIconPickerDestination) other;
        if (this.getResultCode() == destination.getResultCode()) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public PieIconPickerDestination(int resultCode) {
    this.resultCode = resultCode;
  }
}
