/*
 * Holds one level's result fields (stars, moves, time, score) plus a play counter, which ScoreData
 * overwrites when a better score arrives. Equality and hashing use only levelId, so two records
 * for the same level compare equal whatever their results.
 */
package com.synelor.model;

import java.io.Serializable;

public final class LevelScore implements Serializable {

	private static final long serialVersionUID = 9104786736168536699L;

	private int moves = 0;
	
    private int times = 0;
    
    private int score = 0;
    
    private int levelId = 0;
    
    /**
     * Stays 3 when the no-argument constructor is used.
     */
    private int stars = 3;
    
    private int playCount = 0;
    
    public LevelScore() {
    	
    }

	/**
	 * playCount starts at 0 here; callers increment it separately, as ScoreData.recordScore does
	 * right after construction.
	 */
	public LevelScore(int levelId, int stars, int moves, int times, int score) {
		this.levelId = levelId;
		this.moves = moves;
		this.times = times;
		this.score = score;
		this.stars = stars;
	}
	
	public final void incrementPlayCount() {
		this.playCount++;
	}
	
	public final void setStars(int stars) {
		this.stars = stars;
	}
	
	public final int getStars() {
		return stars;
	}

	public final void setMoves(int moves) {
		this.moves = moves;
	}

	public final int getLevelId() {
		return levelId;
	}

	public final void setTimes(int times) {
		this.times = times;
	}

	public final int getMoves() {
		return moves;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final int getTimes() {
		return times;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (super.getClass() != obj.getClass()) {
			return false;
		}
		LevelScore other = (LevelScore) obj;
		if (levelId != other.levelId) {
			return false;
		}
		
		return true;
	}

	public final int getScore() {
		return score;
	}

	/**
	 * Depends only on levelId to stay consistent with equals; level 5 hashes to 36.
	 */
	public final int hashCode() {
		int result = 31 + levelId;
		return result;
	}

	public final String toString() {
		return "LevelScore [" + "moves=" + moves + ", times=" + times
				+ ", score=" + score + ", levelId=" + levelId + "]";
	}
}
