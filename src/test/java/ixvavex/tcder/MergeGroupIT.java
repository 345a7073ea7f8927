/*
 * Checks how merging rows and grouping values on the canvas of the scene 登录 -> 查询 change each
 * other and survive a new session. Each test builds the scene through the base class, then sends
 * {row, column} cells from pairs to the merge or group service. It reads the resulting trees back
 * as flat text through rows, where a trailing [n] marks the column that merged or grouped a row.
 * The client-side group of group matches what the server builds itself, and reopen shows that
 * saved state is read back from file.
 */
package ixvavex.tcder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import ixvavex.tcder.bean.DataTreeNode;
import ixvavex.tcder.bean.image.vo.TCDImagePathVo;
import ixvavex.tcder.bean.vo.handle.GroupConfigVo;
import ixvavex.tcder.bean.vo.handle.HandleTCDImageItemVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.bean.vo.scene.SceneBeanVo;
import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;

/** J12, J13 and the group list of J15: merges and groups of the scene 登录 -> 查询, both with a "user" row. */
public class MergeGroupIT extends AmfTestBase {

	/**
	 * One user data row per line, comma separated, with its name first and its value second; the
	 * two scenes share the name "user" and differ in value, tom against ann.
	 */
	static final String LOGIN = "user,tom,u\npass,1,p\n", QUERY = "user,ann,u\nkey,k,k\n";

	@Test
	public void mergesSharedParameterDroppingItsGroups() throws Exception {
		scene(1100, 1, LOGIN, QUERY);
		// Before any merge the group tree numbers values too: 1 登录, 2 user, 3 tom, 4 pass, 5 1, 6
		// 查询, 7 user, 8 ann, 9 key, 10 k. The pairs below use those numbers.
		assertEquals("1 登录;2 user;3 pass;4 查询;5 user;6 key;", rows(merges()));
		// groups {tom, ann}, {1, k}, {tom, k}
		call("groupConfigOperBiz", "saveGroupConfigAction", pairs(3, 0, 8, 0, 5, 1, 10, 1, 3, 2, 10, 2));
		// the two "user" rows in column 0; pass alone in column 1
		assertEquals("success", call("mergeComponentOperBiz", "saveMergeConfigAction", pairs(2, 0, 5, 0, 3, 1)));
		// pass carries no column mark, so a column holding one row merges nothing.
		String merged = "1 登录;2 user[0];3 pass;4 查询;5 user[0];6 key;";
		// Merging the user rows drops the second user, ann and the two groups that held tom. Only
		// {1, k} is left, and it is renumbered to column 0.
		String grouped = "1 登录;2 user;3 tom;4 pass;5 1[0];6 查询;7 key;8 k[0];";
		assertEquals(merged, rows(merges()));
		assertEquals(grouped, rows(groups()));
		// A null config still returns success, and the trees seen after reopen equal those above.
		// The merge and its effect on the groups therefore outlive the session.
		assertEquals("success", call("mergeComponentOperBiz", "saveMergeConfigAction", (Object) null));
		reopen();
		assertEquals(merged, rows(merges()));
		assertEquals(grouped, rows(groups()));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void groupsDataValues() throws Exception {
		SceneBeanVo scene = (SceneBeanVo) scene(1101, 1, LOGIN, QUERY).get("scene");
		String item = scene.getSceneImageItemVoList().get(0).getImageItemTimeId();
		// The user data of the first item, 登录, comes back in order, so index 0 is its user row.
		String user = ((List<UserDataBeanVo>) call("restrictionOperBiz", "sceneImageItemTableChangeAction", item, new ArrayList<Object>())).get(0).getTimeId();
		DataBeanVo bob = new DataBeanVo();
		bob.setDataValue("bob");
		bob.setUserDataBeanTimeId(user);
		call("restrictionOperBiz", "clickAddDataButtonAction", Arrays.asList(bob), user, true);
		// {tom, ann}, {bob, k}, and "1" alone, which makes no group
		assertEquals("success", call("groupConfigOperBiz", "saveGroupConfigAction", pairs(3, 0, 9, 0, 4, 1, 11, 1, 6, 2)));
		// Adding bob shifts every later row by one. "1" is alone in column 2 and forms no group,
		// so it shows no mark.
		String grouped = "1 登录;2 user;3 tom[0];4 bob[1];5 pass;6 1;7 查询;8 user;9 ann[0];10 key;11 k[1];";
		assertEquals(grouped, rows(groups()));
		// The server-built group keeps the user data of its first value first. Its first id is its
		// first value, and its append string joins the value ids in order, as group builds them.
		GroupConfigVo first = groupList(call("handleTestCaseOperBiz", "filterGroupConfigListChang", "-1")).get(0);
		assertEquals(user, first.getUserData_timeId().get(0));
		assertEquals(first.getDataBeanList().get(0), first.getFirstDataBeanTimeId());
		assertEquals(first.getDataBeanList().get(0) + first.getDataBeanList().get(1), first.getAllDataAppendString());
		assertEquals("success", call("groupConfigOperBiz", "saveGroupConfigAction", (Object) null));
		reopen();
		assertEquals(grouped, rows(groups()));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void editsGroupListByUsePoint() throws Exception {
		sql("delete from requirement_usepoint where id = 110000");
		sql("insert into requirement_usepoint(id, rqid, useName, useRemark) values (110000, 1102, 'check', '')");
		try {
			scene(1102, 1, LOGIN, QUERY);
			// Keyed by the first value of each user data: tom, 1, ann and k. Each key is distinct
			// even though both items have a user row.
			Map<String, DataBeanVo> data = new HashMap<String, DataBeanVo>();
			for (Object item : (List<?>) ((Map<String, Object>) call("handleTestCaseOperBiz", "initHandleTestCaseDesignCanvasAction")).get("handleTcdImageItemVoList")) {
				for (UserDataBeanVo udb : ((HandleTCDImageItemVo) item).getUserDataBeanVoList()) {
					data.put(udb.getDataBeanVoList().get(0).getDataValue(), udb.getDataBeanVoList().get(0));
				}
			}
			List<GroupConfigVo> shown = groupList(call("handleTestCaseOperBiz", "clickAddGroupListButtonAction", Arrays.asList(group(data, "tom", "ann")), "110000"));
			assertEquals(1, shown.size());
			assertEquals("check", shown.get(0).getReqUseName());
			// Adding under "-1" lists both groups. The new group has no use point name.
			shown = groupList(call("handleTestCaseOperBiz", "clickAddGroupListButtonAction", Arrays.asList(group(data, "1", "k")), "-1"));
			assertEquals(2, shown.size());
			assertNull(shown.get(1).getReqUseName());
			assertEquals(1, groupList(call("handleTestCaseOperBiz", "filterGroupConfigListChang", "110000")).size());
			// The delete takes index 0 of the list filtered by use point 110000, which is {tom,
			// ann}. That filtered list is then empty.
			assertTrue(groupList(call("handleTestCaseOperBiz", "deleteGroupListConfigList", Arrays.asList(0), "110000")).isEmpty());
			reopen();
			shown = groupList(call("handleTestCaseOperBiz", "initHandleTestCaseDesignCanvasAction"));
			// Only {1, k}, added under "-1", is left after the new session.
			assertEquals(Arrays.asList(data.get("1").getTimeId(), data.get("k").getTimeId()), shown.get(0).getDataBeanList());
			assertEquals("1 登录;2 user;3 tom;4 pass;5 1[0];6 查询;7 user;8 ann;9 key;10 k[0];", rows(groups()));
		} finally {
			sql("delete from requirement_usepoint where id = 110000");
		}
	}

	/** A group of the given values, as the client builds it from the data of the canvas. */
	private static GroupConfigVo group(Map<String, DataBeanVo> data, String... values) {
		// Fills the value ids and their user data ids as parallel lists, and appends each value id
		// in order to the append string.
		GroupConfigVo group = new GroupConfigVo();
		for (String value : values) {
			group.getDataBeanList().add(data.get(value).getTimeId());
			group.getUserData_timeId().add(data.get(value).getUserDataBeanTimeId());
			group.setAllDataAppendString(group.getAllDataAppendString() + data.get(value).getTimeId());
		}
		// Reads index 0 of the value ids, so at least one value is needed.
		group.setFirstDataBeanTimeId(group.getDataBeanList().get(0));
		return group;
	}

	@SuppressWarnings("unchecked")
	private static List<GroupConfigVo> groupList(Object result) {
		return (List<GroupConfigVo>) ((Map<String, Object>) result).get("groupConfigVoList");
	}

	/** Canvas cells {row, column}: the rows in one column are merged or grouped. */
	private static List<Object[]> pairs(int... cells) {
		List<Object[]> pairs = new ArrayList<Object[]>();
		// Reads the numbers two at a time, so pairs(2, 0, 5, 0, 3, 1) gives {2,0}, {5,0}, {3,1}.
		// An odd count throws ArrayIndexOutOfBoundsException on the last pair.
		for (int i = 0; i < cells.length; i += 2) {
			pairs.add(new Object[] { cells[i], cells[i + 1] });
		}
		return pairs;
	}

	private DataTreeNode merges() throws Exception {
		return (DataTreeNode) call("mergeComponentOperBiz", "initMergeComponentCanvasAs");
	}

	private DataTreeNode groups() throws Exception {
		return (DataTreeNode) call("groupConfigOperBiz", "initGroupConfigCanvasAction");
	}

	/** The rows under the root: "index name[columns];". */
	private static String rows(DataTreeNode node) {
		StringBuilder rows = new StringBuilder();
		for (DataTreeNode child : node.getChildren()) {
			// Depth first: each child comes before its own children and the root itself is not
			// written. A non-empty relation is appended directly, giving for example "5 1[0];".
			rows.append(child.getIndex() + " " + child.getName() + (child.getRelation().isEmpty() ? "" : child.getRelation()) + ";" + rows(child));
		}
		return rows.toString();
	}

	/** A fresh session opens the scene of path 1 again from its file. */
	@SuppressWarnings("unchecked")
	private void reopen() throws Exception {
		close();
		connect();
		// The drawing is selected first so that the path tree listed next belongs to it. The entry
		// at index 1 of that tree is the path opened.
		call("requirementOperBiz", "clickImageBeanTableItem", drawings().get(0).getTimeId());
		String path = ((List<TCDImagePathVo>) call("sceneOperBiz", "imagetPathTreeItemOpenAction", "")).get(1).getTimeId();
		call("sceneOperBiz", "imagePathTreeItemChangeAction", path);
		call("restrictionOperBiz", "initRestrictionDesingAction", path);
	}
}
