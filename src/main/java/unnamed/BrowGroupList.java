/*
 * Wraps the server's list of expression groups, which stays null until assigned.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 服务器上的表情组
 */
public class BrowGroupList {
	public ArrayList<BrowItemGroup> groups;
}
