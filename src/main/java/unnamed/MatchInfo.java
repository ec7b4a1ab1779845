/*
 * Serializable match record with its status, title, and home and away teams.
 */
package unnamed;

import java.io.Serializable;

/**
 * 比赛；status 2 进行中，3 已结束
 */
public class MatchInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int status;
	public String title;
	public MatchTeam home;
	public MatchTeam away;
}
