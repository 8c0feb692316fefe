/*
 * Immutable row and column coordinate with value equality, so cells can serve as keys in
 * hash-based collections and can be serialized.
 */
package com.synelor.model;

import java.io.Serializable;

public final class Cell implements Serializable {

	private static final long serialVersionUID = 4277237000837425634L;

	private int RowNo;

	private int ColNo;

	public Cell(int RowNo, int ColNo) {
		this.RowNo = RowNo;
		this.ColNo = ColNo;
	}

	public final int getRowNo() {
		return this.RowNo;
	}

	public final int getColNo() {
		return this.ColNo;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// super.getClass() still returns the runtime class, so this is an exact class comparison.
		if (super.getClass() != obj.getClass()) {
			return false;
		}
		Cell other = (Cell) obj;
		if (ColNo != other.ColNo) {
			return false;
		}
		if (RowNo != other.RowNo) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		// Combines column, then row, with multiplier 31; for row 2, column 3 this gives
		// (31+3)*31+2 = 1056.
		int result = 31 + ColNo;
		result = result * 31 + RowNo;
		return result;
	}

	public final String toString() {
		return "Cell [" + "RowNo=" + RowNo + ", ColNo=" + ColNo + "]";
	}
}
