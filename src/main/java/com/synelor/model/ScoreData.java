/*
 * Serializable save state holding coins, hints, bonus and one LevelScore per level id. recordScore
 * bumps the play count on every call, but it replaces a level's stored result only when
 * calculateScore yields a strictly higher score.
 */
package com.synelor.model;

import java.io.Serializable;
import java.util.Vector;

public final class ScoreData implements Serializable {

	private static final long serialVersionUID = 5553620573190573483L;
    
    public int version = 1;
    
    public int coins = 0;
    
    public int hints = 0;
    
    public int bonus = 0;
    
    public Vector<LevelScore> levelScores = new Vector<LevelScore>();
    
    /**
     * The factor works out to (stars - 2) * 0.5, so 3 stars gives 0.5 and 2 stars gives 0. For 3
     * stars, 120 moves and time 200, the move part is 500-120 = 380 and the time part is 500-200 =
     * 300, for a score of 680.
     */
    public static int calculateScore(int stars, int moves, int times) {
        int score = 0;
        float m = (stars + 1 - 3) * 0.5F; // magnify factor
        int scoreFromMoves = (int) (1000f * m - moves);
        int scoreFromTimes = (int) (1000f * m - times);
        // Each half is clamped at zero, so many moves or a long time cannot make the total
        // negative.
        if (scoreFromMoves < 0) {
            scoreFromMoves = 0;
        }
        if (scoreFromTimes < 0) {
            scoreFromTimes = 0;
        }
        score = scoreFromMoves + scoreFromTimes;
        return score;
    }
    
    public final LevelScore findLevelScore(int levelId) {
        for (LevelScore level : levelScores) {
            if (level.getLevelId() == levelId) {
                return level;
            }
        }
        // null means the level has never been recorded.
        return null;
    }
    
    /**
     * Returns true when a new record is stored or an existing one improves; an equal or lower
     * score keeps the old result.
     */
    public final boolean recordScore(int levelId, int stars, int moves,
            int times) {
        boolean result = false;
        
        int i = 0;
        for (; i < levelScores.size(); ++i) {
            if (levelScores.get(i).getLevelId() != levelId) {
                continue;
            }
            LevelScore score = levelScores.get(i);
            score.incrementPlayCount();
            int newScore = ScoreData.calculateScore(stars, moves, times);
            if (newScore > score.getScore()) {
                score.setStars(stars);
                score.setMoves(moves);
                score.setScore(newScore);
                score.setTimes(times);
                result = true;
            }
            break;
        }
        // The index only reaches size when no entry matched, because a match breaks out of the
        // loop early.
        if (i == levelScores.size()) {
            LevelScore levelScore = new LevelScore(levelId, stars, moves,
                    times, ScoreData.calculateScore(stars, moves, times));
            levelScore.incrementPlayCount();
            levelScores.add(levelScore);
            result = true;
        }
        return result;
    }
}
