package ixvavex.tcder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import ixvavex.tcder.bean.HandleRecord;
import ixvavex.tcder.bean.image.vo.TCDRestrictionBeanVo;
import ixvavex.tcder.bean.vo.TestcaseInfoVo;
import ixvavex.tcder.bean.vo.handle.GroupConfigVo;
import ixvavex.tcder.bean.vo.handle.HandleTCDImageItemVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.bean.vo.scene.TestItemBeanVo;
import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;

/**
 * J14 and J15: test items and manual choices generate test cases from the values, invalid values,
 * restrictions, merges and groups of the scene 登录(user, pwd) -> 查询(key).
 */
public class CaseGenerationIT extends AmfTestBase {

	/** user data name -> id, and -> ids of the values set by {@link #values} */
	private final Map<String, String> udb = new HashMap<String, String>();
	private final Map<String, List<String>> data = new HashMap<String, List<String>>();

	/**
	 * Queries with the single user data key, whose value is abc.
	 */
	private void scene(int rid) throws Exception {
		scene(rid, "key,abc,the key\n");
	}

	/** The scene with the given user data of 查询. */
	@SuppressWarnings("unchecked")
	private void scene(int rid, String query) throws Exception {
		// Path 1 holds 登录 with user and pwd. The names read back feed udb, so every name must be
		// unique across both items, or a later item overwrites an earlier one.
		scene(rid, 1, "user,tom,the user\npwd,123,password\n", query);
		for (HandleTCDImageItemVo item : (List<HandleTCDImageItemVo>) testItemCanvas().get("handleTcdImageItemVoList")) {
			for (Object row : item.getUserDataBeanVoList()) {
				udb.put(((UserDataBeanVo) row).getName(), ((UserDataBeanVo) row).getTimeId());
			}
		}
	}

	/** Sets the values of a user data row ("!" marks an invalid one); the row takes part in every combination. */
	private void values(String name, String... values) throws Exception {
		List<DataBeanVo> rows = new ArrayList<DataBeanVo>();
		for (String value : values) {
			DataBeanVo row = new DataBeanVo();
			// Every "!" is removed, but only a leading one marks the value as invalid. For
			// example, "!-1" is stored as -1 with type 2, while "a!b" is stored as ab with type 0.
			row.setDataValue(value.replace("!", ""));
			row.setDataValueType(value.startsWith("!") ? 2 : 0);
			row.setUserDataBeanTimeId(udb.get(name));
			rows.add(row);
		}
		List<String> ids = new ArrayList<String>();
		// The ids recorded for a name are only the ones this call returns. A second call for the
		// same name replaces them; it does not add to them.
		for (Object row : (List<?>) call("restrictionOperBiz", "clickAddDataButtonAction", rows, udb.get(name), false)) {
			ids.add(((DataBeanVo) row).getTimeId());
		}
		data.put(name, ids);
		// With this box checked, the row takes part in every combination. The last test unchecks
		// it again.
		call("restrictionOperBiz", "changeUserDataBeanTableMorSCheckBoxAction", udb.get(name), true);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> testItemCanvas() throws Exception {
		return (Map<String, Object>) call("testItemOperateBiz", "initTestItemCanvasAction");
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> handleCanvas() throws Exception {
		return (Map<String, Object>) call("handleTestCaseOperBiz", "initHandleTestCaseDesignCanvasAction");
	}

	/** A test item of the given user data with the given value ids each (all its values past the given ones). */
	private TestItemBeanVo testItem(String testName, List<String> names, List<?>... picks) throws Exception {
		TestItemBeanVo item = new TestItemBeanVo();
		item.setTestName(testName);
		item.setUserDataIdsList(new ArrayList<String>());
		item.setDataBeanIdsList(new HashMap<String, List<String>>());
		for (int i = 0; i < names.size(); i++) {
			item.getUserDataIdsList().add(udb.get(names.get(i)));
			// A name without a matching pick takes all of its values. An empty pick is passed on
			// as it is; it does not fall back to all values.
			item.getDataBeanIdsList().put(udb.get(names.get(i)), (List<String>) (i < picks.length ? picks[i] : data.get(names.get(i))));
		}
		return (TestItemBeanVo) ((Map<?, ?>) call("testItemOperateBiz", "clickCreateTestPointButtonAction", item)).get("testItemVo");
	}

	/** Cases of a test item, through clickCreateHandleTestCaseButtonAction (three arguments). */
	private List<String> cases(TestItemBeanVo item) throws Exception {
		// The picks follow the order of getUserDataIdsList, so the two argument lists line up
		// index by index.
		List<List<String>> picks = new ArrayList<List<String>>();
		for (String id : item.getUserDataIdsList()) {
			picks.add(item.getDataBeanIdsList().get(id));
		}
		return cases(call("testItemOperateBiz", "clickCreateHandleTestCaseButtonAction", item.getUserDataIdsList(), picks, item));
	}

	/** The user data rows picked with all their values, as the manual screen sends them. */
	private List<UserDataBeanVo> picked(String... names) {
		List<UserDataBeanVo> rows = new ArrayList<UserDataBeanVo>();
		for (String name : names) {
			UserDataBeanVo row = new UserDataBeanVo();
			row.setTimeId(udb.get(name));
			row.setDataBeanVoList(new ArrayList<DataBeanVo>());
			for (String id : data.get(name)) {
				DataBeanVo value = new DataBeanVo();
				value.setTimeId(id);
				row.getDataBeanVoList().add(value);
			}
			rows.add(row);
		}
		return rows;
	}

	/** Cases of the manual screen with every value of the given user data picked. */
	private List<String> manual(String... names) throws Exception {
		return cases(call("handleTestCaseOperBiz", "clickCreateHandleTestCaseButtonAction", picked(names)));
	}

	/** Each case as "type: value value value" (invalid values marked "!"), sorted. */
	private static List<String> cases(Object result) {
		List<String> cases = new ArrayList<String>();
		for (Object c : (List<?>) ((Map<?, ?>) result).get("handleTestcaseInfoVoList")) {
			// Each case reads as "type:" followed by one value per user data, with invalid ones
			// prefixed by "!". For example, "1: !none 123 abc" is a type 1 case.
			StringBuilder text = new StringBuilder(((TestcaseInfoVo) c).getType() + ":");
			for (Object value : ((TestcaseInfoVo) c).getDataBeanVoList()) {
				text.append(((DataBeanVo) value).getDataValueType() == 2 ? " !" : " ").append(((DataBeanVo) value).getDataValue());
			}
			cases.add(text.toString());
		}
		// Sorting makes the assertions independent of the order in which cases are generated.
		Collections.sort(cases);
		return cases;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void testItemsListAddGenerateAndDelete() throws Exception {
		scene(1201);
		values("user", "tom", "bob", "!none");
		Map<String, Object> canvas = testItemCanvas();
		List<HandleTCDImageItemVo> items = (List<HandleTCDImageItemVo>) canvas.get("handleTcdImageItemVoList");
		assertEquals(Arrays.asList("登录", "查询"), Arrays.asList(items.get(0).getText(), items.get(1).getText()));
		List<String> users = new ArrayList<String>();
		for (Object value : ((UserDataBeanVo) items.get(0).getUserDataBeanVoList().get(0)).getDataBeanVoList()) {
			users.add(((DataBeanVo) value).getDataValue());
		}
		assertEquals(Arrays.asList("tom", "bob", "none"), users);
		// No test item exists yet in this scene.
		assertTrue(((List<?>) canvas.get("testItemVoList")).isEmpty());

		// t1 takes bob and the invalid value of user only, t2 the key with its value
		TestItemBeanVo t1 = testItem("t1", Arrays.asList("user", "pwd"), data.get("user").subList(1, 3), new ArrayList<String>());
		TestItemBeanVo t2 = testItem("t2", Arrays.asList("key"), new ArrayList<String>());
		List<TestItemBeanVo> listed = (List<TestItemBeanVo>) testItemCanvas().get("testItemVoList");
		assertEquals(Arrays.asList("t1", "t2"), Arrays.asList(listed.get(0).getTestName(), listed.get(1).getTestName()));

		// subList(1, 3) picks bob and none. The empty pick for pwd still yields 123, and key,
		// which is outside the item, takes abc.
		assertEquals(Arrays.asList("0: bob 123 abc", "1: !none 123 abc"), cases(t1));
		List<TestcaseInfoVo> all = (List<TestcaseInfoVo>) ((Map<String, Object>) call("testItemOperateBiz",
				"clickCreateHandleTestCaseTestCaseDataList", listed)).get("handleTestcaseInfoVoList");
		// Two cases come from t1 and one from t2. Index counts from 1 across the whole list, so
		// t2's case is number 3.
		assertEquals(3, all.size());
		assertEquals(Arrays.asList("t1", "t1", "t2"), Arrays.asList(all.get(0).getTestName(), all.get(1).getTestName(), all.get(2).getTestName()));
		assertEquals(Arrays.asList(t2.getTimeId(), 3), Arrays.asList(all.get(2).getTestItemTimeId(), all.get(2).getIndex()));
		// t2 leaves user unpicked, so its case takes the first valid user value.
		assertEquals("tom", ((DataBeanVo) all.get(2).getDataBeanVoList().get(0)).getDataValue());

		// The delete answers with the test items that remain.
		listed = (List<TestItemBeanVo>) ((Map<String, Object>) call("testItemOperateBiz", "deleteTestItemButtonAction", t1.getTimeId())).get("testItemVoList");
		assertEquals(1, listed.size());
		assertEquals("t2", ((TestItemBeanVo) ((List<?>) testItemCanvas().get("testItemVoList")).get(0)).getTestName());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void manualCasesFromEditedValuesAndPickedRows() throws Exception {
		scene(1202);
		Map<String, Object> canvas = handleCanvas();
		assertTrue(((List<?>) canvas.get("runRecordList")).isEmpty());
		List<HandleTCDImageItemVo> items = (List<HandleTCDImageItemVo>) canvas.get("handleTcdImageItemVoList");
		// user: tom becomes ann and a blank row gets bob
		List<DataBeanVo> rows = ((UserDataBeanVo) items.get(0).getUserDataBeanVoList().get(0)).getDataBeanVoList();
		// Only tom is stored, so the other 49 rows are blank ones the screen can fill in.
		assertEquals(50, rows.size());
		rows.get(0).setDataValue("ann");
		rows.get(1).setDataValue("bob");
		// The blank row is given an id and marked as handled before the save.
		rows.get(1).setTimeId("bob1202");
		rows.get(1).setUserHandled(true);
		assertEquals(true, call("handleTestCaseOperBiz", "clickSaveDataBeanVoChangedButtonAction", items, canvas.get("combineConfigMap")));

		rows = ((UserDataBeanVo) ((List<HandleTCDImageItemVo>) handleCanvas().get("handleTcdImageItemVoList")).get(0).getUserDataBeanVoList().get(0)).getDataBeanVoList();
		assertEquals(Arrays.asList("ann", "bob", ""), Arrays.asList(rows.get(0).getDataValue(), rows.get(1).getDataValue(), rows.get(2).getDataValue()));
		// From here on, picked("user") sends exactly these two values.
		data.put("user", Arrays.asList(rows.get(0).getTimeId(), "bob1202"));

		List<String> expected = Arrays.asList("0: ann 123 abc", "0: bob 123 abc");
		assertEquals(expected, manual("user"));
		// The manual generation, the search and the business generation must all give the same
		// cases.
		assertEquals(expected, cases(call("handleTestCaseOperBiz", "searchTestCaseByBusiness", picked("user"))));
		Map<String, Object> business = (Map<String, Object>) call("handleTestCaseOperBiz", "clickCreateHandleTestCaseButtonAction1", Arrays.asList(udb.get("user")));
		assertEquals(expected, cases(business));

		List<HandleRecord> runs = (List<HandleRecord>) handleCanvas().get("runRecordList");
		// Each of the three generations above is recorded as a run.
		assertEquals(3, runs.size());
		assertEquals("devuser/tester", runs.get(0).getInformation());
		assertEquals(Arrays.asList(rows.get(0).getTimeId(), "bob1202"), runs.get(2).getIdList());
		// The run without value ids is listed first; the run with the picked ids is listed last.
		assertTrue(runs.get(0).getIdList().isEmpty());
	}

	/**
	 * A null conName gives a rule without a condition, and udb.get(null) is then null.
	 * resValueName compares the target against another user data instead of the literal resValue.
	 */
	private void restriction(String conName, Integer conCommand, String conValue, String resName, Integer resCommand, String resValue, String resValueName) throws Exception {
		TCDRestrictionBeanVo rule = new TCDRestrictionBeanVo();
		rule.setHasCondition(conName != null);
		rule.setCon_name_timeId(udb.get(conName));
		rule.setCon_command(conCommand);
		rule.setCon_value(conValue);
		rule.setRes_name_timeId(udb.get(resName));
		rule.setRes_command(resCommand);
		rule.setRes_value(resValue);
		rule.setRes_value_timeId(udb.get(resValueName));
		call("constraintConfigOperateBiz", "addConstraint", rule);
	}

	@Test
	public void restrictionsRemoveCases() throws Exception {
		scene(1203);
		values("user", "tom", "bob");
		values("pwd", "123", "456");
		values("key", "abc", "tom");
		// if user = "tom" then pwd = "123"; key != user
		restriction("user", 0, "tom", "pwd", 0, "123", null);
		// -1 and "" fill the condition fields of a rule that has no condition.
		restriction(null, -1, "", "key", 1, "", "user");
		// The eight combinations lose tom with 456 (two cases) and tom with 123 and key tom (one
		// case), leaving five.
		assertEquals(Arrays.asList("0: bob 123 abc", "0: bob 123 tom", "0: bob 456 abc", "0: bob 456 tom", "0: tom 123 abc"), manual("user", "pwd", "key"));
	}

	@Test
	public void invalidValuesGiveOneCaseEach() throws Exception {
		scene(1204);
		values("user", "tom", "!none");
		values("pwd", "123", "!-1");
		values("key", "abc", "x");
		// never two invalid values in a case, each invalid value in one case only
		assertEquals(Arrays.asList("0: tom 123 abc", "0: tom 123 x", "1: !none 123 abc", "1: tom !-1 abc"), manual("user", "pwd", "key"));
		// the business generation: one case per invalid value on the first valid values, then the valid ones
		assertEquals(Arrays.asList("0: tom 123 abc", "1: !none 123 abc", "1: tom !-1 abc"), cases(testItem("t", Arrays.asList("user", "pwd"))));
		// with no user data picked, the business generation gives the case of the first valid values
		assertEquals(Arrays.asList("0: tom 123 abc"), cases(call("handleTestCaseOperBiz", "clickCreateHandleTestCaseButtonAction1", new ArrayList<String>())));
		// a user data with invalid values only keeps its value, in both generations
		values("key", "!x");
		// The only key value stays in every case; it does not get a case of its own.
		assertEquals(Arrays.asList("0: tom 123 !x", "1: !none 123 !x", "1: tom !-1 !x"), cases(testItem("t2", Arrays.asList("user", "pwd"))));
		call("restrictionOperBiz", "changeUserDataBeanTableMorSCheckBoxAction", udb.get("key"), false);
		assertEquals(Arrays.asList("1: tom 123 !x"), manual("user", "pwd"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void groupsKeepTheirData() throws Exception {
		scene(1205);
		values("user", "tom", "bob");
		values("pwd", "123", "456");
		// group tree rows: 0 root, 1 登录, 2 user, 3 tom, 4 bob, 5 pwd, 6 123, 7 456, 8 查询, 9 key, 10 abc
		call("groupConfigOperBiz", "saveGroupConfigAction", Arrays.asList(new Object[] { 3, 0 }, new Object[] { 7, 0 }));
		List<GroupConfigVo> groups = (List<GroupConfigVo>) testItemCanvas().get("groupConfigVoList");
		// The group keeps its value ids in tree order, user before pwd.
		assertEquals(Arrays.asList(data.get("user").get(0), data.get("pwd").get(1)), groups.get(0).getDataBeanList());
		// tom only with 456
		assertEquals(Arrays.asList("0: bob 123 abc", "0: bob 456 abc", "0: tom 456 abc"), manual("user", "pwd"));
		// the business generation covers each grouped value once, in its group
		assertEquals(Arrays.asList("0: bob 123 abc", "0: tom 456 abc"), cases(testItem("t", Arrays.asList("user", "pwd"))));
	}

	@Test
	public void businessGroupCasesTakeRelatedData() throws Exception {
		scene(1207, "key,abc,the key\nnum,1,a number\nm,1,a mark\n");
		values("user", "tom", "bob");
		values("pwd", "123", "456");
		values("key", "abc", "xyz");
		values("num", "n1", "n2");
		values("m", "m1", "m2");
		// group tree rows: 3 tom, 7 456, 13 n1, 16 m1; groups tom-456, 456-n1, n1-m1
		call("groupConfigOperBiz", "saveGroupConfigAction", Arrays.asList(new Object[] { 3, 0 }, new Object[] { 7, 0 },
				new Object[] { 7, 1 }, new Object[] { 13, 1 }, new Object[] { 13, 2 }, new Object[] { 16, 2 }));
		// key is picked outside the group tom-456, whose cases take n1 and m1 through the groups
		assertEquals(Arrays.asList("0: bob 123 abc n1 m1", "0: bob 123 xyz n1 m1", "0: tom 456 abc n1 m1", "0: tom 456 xyz n1 m1"),
				cases(testItem("t", Arrays.asList("user", "pwd", "key"))));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void mergedDataTakeTheirSourceValue() throws Exception {
		scene(1206);
		values("user", "tom", "bob");
		// merge tree rows: 0 root, 1 登录, 2 user, 3 pwd, 4 查询, 5 key; key is merged into user
		assertEquals("success", call("mergeComponentOperBiz", "saveMergeConfigAction", Arrays.asList(new Object[] { 2, 0 }, new Object[] { 5, 0 })));
		// combineConfigMap maps the merged user data id to the id of its source.
		assertEquals(udb.get("user"), ((Map<String, String>) handleCanvas().get("combineConfigMap")).get(udb.get("key")));
		// Each case gives key the value of user.
		assertEquals(Arrays.asList("0: bob 123 bob", "0: tom 123 tom"), manual("user"));
	}
}
