/*
 * Serializable data for one side of a match: its logo, name and score.
 */
package unnamed;

import java.io.Serializable;

/**
 * 比赛一方
 */
public class MatchTeam implements Serializable {
	private static final long serialVersionUID = 1L;
	public String logo;
	public String name;
	public int score;
}
