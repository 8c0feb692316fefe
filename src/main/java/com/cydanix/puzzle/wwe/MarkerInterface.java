/*
 * Declares an empty interface with no methods to implement.
 */
package com.cydanix.puzzle.wwe;

public interface MarkerInterface {
}
