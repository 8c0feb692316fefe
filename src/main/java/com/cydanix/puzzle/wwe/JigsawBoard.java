/*
 * Models a sliding jigsaw as a rows by cols grid in which each cell holds the home cell of the
 * piece lying there, so the board is solved when every cell holds its own coordinates. The
 * constructor shuffles to a layout that is not in order. A move takes two calls: selectPiece marks
 * the touched piece plus every neighbour joined to it as in the finished image, then movePiece
 * shifts that whole group and counts the move. Marks, the selected cell and the group list are
 * state shared between those calls, cleared after every move attempt.
 */
package com.cydanix.puzzle.wwe;

import com.synelor.model.Cell;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public final class JigsawBoard implements Serializable {
	private static final long serialVersionUID = -6603950415818858363L;

	/**
	 * Static, so it is shared by all boards and is not part of the serialized state.
	 */
	private static Random random = new Random();

	private Cell selected;
	private Cell[][] pieces;
	private boolean[][] marked;
	private int rows;
	private int cols;
	private boolean solved;

	private int groupSize = 0;
	private int moves = 0;

	private Vector<Cell> groupPieces = new Vector<Cell>();

	public JigsawBoard(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
		pieces = new Cell[this.rows][this.cols];
		marked = new boolean[this.rows][this.cols];
		shuffle();
	}

	private void shuffle() {
		// Draws a random home cell for each position and redraws any already used, so each home
		// appears once; the whole draw repeats if it comes out solved.
		do {
			Vector<Cell> set = new Vector<Cell>();
			set.clear();
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < cols; j++) {					
					Cell temp;
					do {
						int r = Math.abs(random.nextInt(rows));
						int c = Math.abs(random.nextInt(cols));
						temp = new Cell(r, c);
					}while (set.contains(temp));
					set.add(temp);
					pieces[i][j] = temp;
				}
			}
			solved = isInOrder();
		} while (solved);

		clearMarks();

		groupPieces.clear();
		groupSize = 0;
		moves = 0;
	}

	private void clearMarks() {
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				marked[r][c] = false;
			}
		}
	}

	private boolean isInOrder() {
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				if (!(new Cell(i, j).equals(pieces[i][j]))) {
					return false;
				}
			}
		}
		return true;
	}

	private void clearSelection() {
		selected = null;
		clearMarks();
	}

	private void collectGroup() {
		groupPieces.clear();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				if (marked[i][j]) {
					groupPieces.add(new Cell(i, j));
				}
			}
		}
	}

	public int getMoves() {
		return moves;
	}

	// Shifts the selected group so the selected cell lands on (sr, sc);
	// pieces pushed out of the way fill the cells the group left.
	public boolean movePiece(int sr, int sc) {
		// A -1 target coordinate or a missing selection cancels. Every failed path clears the
		// selection, so the caller must select again.
		if (sr == -1 || sc == -1 || selected == null) {
			clearSelection();
			return false;
		}

		int dr = sr - selected.getRowNo();
		int dc = sc - selected.getColNo();
		if (dr == 0 && dc == 0) {
			clearSelection();
			return false;
		}

		// The group keeps its shape, so the move is refused if any member would leave the board.
		boolean overlap = false;
		Iterator<Cell> it = groupPieces.iterator();
		while (it.hasNext()) {
			Cell p = it.next();
			if ((p.getRowNo() + dr > rows - 1) || (p.getRowNo() + dr < 0)) {
				overlap = true;
				break;
			}
			if ((p.getColNo() + dc > cols - 1) || (p.getColNo() + dc < 0)) {
				overlap = true;
				break;
			}
		}
		if (overlap) {
			clearSelection();
			return false;
		}
		Cell[][] newPieces = new Cell[rows][cols];
		// Maps each target cell to the group cell whose piece moves there.
		Map<Cell, Cell> groupMap = new HashMap<Cell, Cell>();

		for (Iterator<Cell> iterator = groupPieces.iterator(); iterator.hasNext();) {
			Cell g = iterator.next();
			groupMap.put(new Cell(g.getRowNo() + dr, g.getColNo() + dc), g);
		}
		for (int r = 0; r < this.rows; r++) {
			for (int c = 0; c < this.cols; c++) {
				Cell cell = new Cell(r, c);
				// Cells that are neither a target nor a group member keep their piece; vacated
				// cells stay null for now.
				if (!groupMap.containsKey(cell) && !groupMap.containsValue(cell))
					newPieces[r][c] = pieces[r][c];
			}
		}
		for (Iterator<Cell> iterator = groupMap.keySet().iterator(); iterator
				.hasNext();) {
			Cell newPos = iterator.next();
			Cell oldPos = groupMap.get(newPos);
			newPieces[newPos.getRowNo()][newPos.getColNo()] = pieces[oldPos
					.getRowNo()][oldPos.getColNo()];
		}
		// Targets outside the group held pieces that are pushed out, and these fill the null cells
		// in row-major order. Example: a one-piece group at (0,0) moved to (0,1) leaves (0,0) null
		// and (0,1) displaced, so that piece drops into (0,0) and the two swap.
		Vector<Cell> displaced = new Vector<Cell>();
		for (Iterator<Cell> iterator = groupMap.keySet().iterator(); iterator
				.hasNext();) {
			Cell newPos = iterator.next();
			if (!groupMap.containsValue(newPos))
				displaced.add(newPos);
		}
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				if (newPieces[r][c] == null) {
					newPieces[r][c] = pieces[displaced.get(0).getRowNo()][displaced.get(0)
							.getColNo()];
					displaced.remove(0);
				}
			}
		}

		// The array is replaced, not edited, so a grid taken from getPieces earlier keeps the old
		// layout.
		this.pieces = newPieces;

		moves++;
		solved = isInOrder();

		clearSelection();

		return true;
	}

	// Marks the touched cell and, by flood fill, every neighbour whose piece
	// sits next to it in the solved image.
	public void selectPiece(int row, int col) {
		// An out-of-range touch returns without changing the current selection or marks.
		if (row < 0 || row >= this.rows || col < 0
				|| col >= this.cols) {
			return;
		}
		selected = new Cell(row, col);
		clearMarks();
		marked[row][col] = true;
		Vector<Cell> parentList = new Vector<Cell>();
		Vector<Cell> childList = new Vector<Cell>();
		parentList.add(new Cell(row, col));
		// Breadth-first spread: a neighbour joins when its piece's home is the matching neighbour
		// of this piece's home, e.g. the cell above joins only if its home is one row higher in
		// the same column.
		do {
			childList.clear();
			childList.addAll(parentList);
			parentList.clear();

			Iterator<Cell> it = childList.iterator();
			while (it.hasNext()) {
				Cell p = it.next();
				int r = p.getRowNo();
				int c = p.getColNo();
				if (r > 0 && !marked[r - 1][c]) {
					if (pieces[r - 1][c].getColNo() == pieces[r][c].getColNo()
							&& pieces[r - 1][c].getRowNo() == pieces[r][c]
									.getRowNo() - 1) {
						parentList.add(new Cell(r - 1, c));
						marked[r - 1][c] = true;
					}
				}
				if (r < this.rows - 1 && !marked[r + 1][c]) {
					if (pieces[r + 1][c].getColNo() == pieces[r][c].getColNo()
							&& pieces[r + 1][c].getRowNo() == pieces[r][c]
									.getRowNo() + 1) {
						parentList.add(new Cell(r + 1, c));
						marked[r + 1][c] = true;
					}
				}
				if (c > 0 && !marked[r][c - 1]) {
					if (pieces[r][c - 1].getRowNo() == pieces[r][c].getRowNo()
							&& pieces[r][c - 1].getColNo() == pieces[r][c]
									.getColNo() - 1) {
						parentList.add(new Cell(r, c - 1));
						marked[r][c - 1] = true;
					}
				}
				if (c < this.cols - 1 && !marked[r][c + 1]) {
					if (pieces[r][c + 1].getRowNo() == pieces[r][c].getRowNo()
							&& pieces[r][c + 1].getColNo() == pieces[r][c]
									.getColNo() + 1) {
						parentList.add(new Cell(r, c + 1));
						marked[r][c + 1] = true;
					}
				}
			}
		} while (!parentList.isEmpty());
		collectGroup();
	}

	public Cell[][] getPieces() {
		return pieces;
	}

	public boolean isSolved() {
		return solved;
	}

	/**
	 * Rebuilt from the marks, so it is empty after any move attempt has cleared them.
	 */
	public Vector<Cell> getGroup() {
		collectGroup();
		return groupPieces;
	}

	public int getRows() {
		return rows;
	}

	public int getCols() {
		return cols;
	}
}
