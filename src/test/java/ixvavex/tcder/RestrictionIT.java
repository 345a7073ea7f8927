/*
 * Integration tests for the restriction and constraint services, run against fixed database rows.
 * The `rows` setup seeds a component 100000 with two parameters and one stored rule, a dictionary
 * with two items and three values, and a data pool with two columns. `clean` deletes every seeded
 * id range before and after the class. Most tests begin with `design`, which binds the component
 * and a hand CSV to the drawing's two items and opens the second path's scene. The later calls act
 * on whatever scene, item and row the service last had opened, so each test has to keep this order
 * of calls.
 */
package ixvavex.tcder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ixvavex.tcder.bean.DataTreeNode;
import ixvavex.tcder.bean.image.vo.TCDImagePathVo;
import ixvavex.tcder.bean.image.vo.TCDRestrictionBeanVo;
import ixvavex.tcder.bean.vo.DataPoolNodeVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.bean.vo.scene.SceneBeanVo;
import ixvavex.tcder.bean.vo.scene.TCDSceneImageItemVo;
import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;

/**
 * J10, J11: user data, values and restrictions of the scene 登录 -> 查询, where 登录 has the library
 * component 100000 (user, pwd; one stored rule on user) and 查询 a hand CSV (key, page).
 */
@SuppressWarnings("unchecked")
public class RestrictionIT extends AmfTestBase {

	/**
	 * Most calls in this class go to these two services: `R` handles user data, values and value
	 * building, and `C` handles the constraint list and its trees.
	 */
	private static final String R = "restrictionOperBiz", C = "constraintConfigOperateBiz";

	@BeforeClass
	public static void rows() throws Exception {
		// Clearing first removes rows left behind by an aborted run, which would otherwise clash
		// with the fixed ids inserted below.
		clean();
		sql("insert into tc_component (pk_id, parent_id, name, type) values (100000, 0, 'h10 login', 0)");
		sql("insert into tc_component_data (pk_id, fk_com_id, seq, label_name, label_value) values (100000, 100000, 1, 'user', 'admin'), (100001, 100000, 2, 'pwd', 'secret')");
		// This stored rule on `user` (command 1, value `root`) is the one rule the opened scene is
		// expected to carry with from `TC`.
		sql("insert into tc_component_restriction (pk_id, fk_com_id, res_name, res_command, res_value, res_desc) values (100000, 100000, 'user', 1, 'root', 'no root')");
		sql("insert into tc_data_dict (pk_id, parent_id, name) values (100000, 0, 'h10 dict')");
		sql("insert into tc_data_item (pk_id, fk_dict_id, name) values (100000, 100000, 'h10 a'), (100001, 100000, 'h10 b')");
		// The `value_type` values 0, 1 and 2 come back later: `a2`, with type 1, is read as a node
		// of type 3 whose user object is 1.
		sql("insert into tc_data_value (pk_id, fk_item_id, data_value, value_type) values (100000, 100000, 'a1', 0), (100001, 100000, 'a2', 1), (100002, 100001, 'b1', 2)");
		sql("insert into tc_data_pool (pk_id, name) values (100000, 'h10 pool')");
		// The columns are inserted in reverse `column_seq` order, so the later check that
		// `loadDataPoolColumn` returns `c1` before `c2` does not just repeat the insertion order.
		sql("insert into tc_data_pool_column (fk_dp_id, column_seq, column_name) values (100000, 2, 'c2'), (100000, 1, 'c1')");
	}

	@AfterClass
	public static void clean() throws Exception {
		// Each entry is a table name followed by its key column. For example, `tc_component pk_id`
		// becomes `delete from tc_component where pk_id between 100000 and 109999`. Child tables
		// are matched on their foreign key, so `tc_data_pool_column`, whose rows have no seeded
		// primary key, is still cleared.
		String[] tables = { "tc_component pk_id", "tc_component_data fk_com_id", "tc_component_restriction fk_com_id", "tc_data_dict pk_id",
				"tc_data_item fk_dict_id", "tc_data_value fk_item_id", "tc_data_pool pk_id", "tc_data_pool_column fk_dp_id" };
		for (String table : tables) {
			sql("delete from " + table.replace(" ", " where ") + " between 100000 and 109999");
		}
	}

	/** Binds the component to 登录 and the CSV to 查询 of requirement rid, and opens path 1's scene. */
	private Map<String, Object> design(int rid) throws Exception {
		open(rid);
		bind("twopaths.vkd", resource("/ixvavex/tcder/twopaths.vkd"));
		// The binding calls take no item id and act on the item loaded last, so each load has to
		// come before its bind.
		call("scriptOperBiz", "loadTCDCsvBeanListAndImageByTCDScriptInfoId", "2002");
		assertEquals("success", call("scriptOperBiz", "bandServerComponentToItemAction", 100000));
		call("scriptOperBiz", "loadTCDCsvBeanListAndImageByTCDScriptInfoId", "2003");
		// The imported CSV has two rows, `key`=`k` and `page`=`1`, both with empty descriptions.
		// The parsed list is handed directly to the hand-CSV bind under the script name `query`.
		call("scriptOperBiz", "bandHandelCSVToItemAction", call("scriptOperBiz", "importCSVFileAction", "key,k,\npage,1,\n".getBytes("UTF-8")), "query");
		// Index 1 picks the second path, the one whose scene holds both items in the order `登录`,
		// `查询`.
		String path = ((List<TCDImagePathVo>) call("sceneOperBiz", "imagetPathTreeItemOpenAction", "")).get(1).getTimeId();
		call("sceneOperBiz", "imagePathTreeItemChangeAction", path);
		return reopen();
	}

	/** Opens the selected scene again (from its file once it exists). */
	private Map<String, Object> reopen() throws Exception {
		return (Map<String, Object>) call(R, "initRestrictionDesingAction", "");
	}

	private List<UserDataBeanVo> rows(String item) throws Exception {
		// The empty second argument carries no edits. `setsFlagsDataPoolsAndTextsOfUserData`
		// instead passes the edited rows of the previously shown item here, and those edits
		// survive a reopen.
		return (List<UserDataBeanVo>) call(R, "sceneImageItemTableChangeAction", item, new ArrayList<UserDataBeanVo>());
	}

	/** name, M/S, input, fill type and data pool column of each row. */
	private static String flags(Object rows) {
		// Each row prints as name, `M` or `-`, `I` or `-`, fill type, then `pool:column`. An
		// untouched row gives `user - - 2 null:null;`, and an input row bound to column `c2` gives
		// `pwd - I 2 h10 pool:c2;`.
		StringBuilder s = new StringBuilder();
		for (UserDataBeanVo r : (List<UserDataBeanVo>) rows) {
			s.append(r.getName()).append(r.isMorS() ? " M" : " -").append(r.isInputParameter() ? " I " : " - ").append(r.getDataFillType())
					.append(' ').append(r.getDataPoolName() + ":" + r.getDataPoolColumnName()).append(';');
		}
		return s.toString();
	}

	/** value:type of each data row. */
	private static String values(Object rows) {
		// Prints each value as `value:type;`, so an empty value of type 2 prints as `:2;`.
		StringBuilder s = new StringBuilder();
		for (DataBeanVo d : (List<DataBeanVo>) rows) {
			s.append(d.getDataValue()).append(':').append(d.getDataValueType()).append(';');
		}
		return s.toString();
	}

	private static DataBeanVo value(String value, int type) {
		DataBeanVo d = new DataBeanVo();
		d.setDataValue(value);
		d.setDataValueType(type);
		return d;
	}

	private List<TCDRestrictionBeanVo> constraints() throws Exception {
		// `getConstraintByCurrentScene` returns a map; only its `constrList` entry is read here.
		return (List<TCDRestrictionBeanVo>) ((Map<String, Object>) call(C, "getConstraintByCurrentScene")).get("constrList");
	}

	@Test
	public void opensSceneWithStoredRuleOfItsComponent() throws Exception {
		// Each test uses its own requirement id, so its scene and drawing files stay separate from
		// those of the other tests.
		Map<String, Object> init = design(1000);
		SceneBeanVo scene = (SceneBeanVo) init.get("scene");
		List<String> items = new ArrayList<String>();
		for (TCDSceneImageItemVo item : scene.getSceneImageItemVoList()) {
			items.add(item.getImageItemText());
		}
		assertEquals(Arrays.asList("登录", "查询"), items);
		assertTrue(new String((byte[]) init.get("data"), StandardCharsets.UTF_8).contains("<IShapeXMLData>"));
		// Opening the scene writes `sceneDir/<timeId>.vks` under the requirement's directory;
		// `reopen` reads it back from there.
		assertTrue(new File(reqDir(1000), "sceneDir/" + scene.getTimeId() + ".vks").isFile());
		assertEquals("user - - 2 null:null;pwd - - 2 null:null;", flags(rows("2002")));
		assertEquals("key - - 2 null:null;page - - 2 null:null;", flags(rows("2003")));

		// opened again from its file, the stored rule is not added twice
		reopen();
		List<TCDRestrictionBeanVo> rules = constraints();
		assertEquals(1, rules.size());
		assertEquals("TC", rules.get(0).getFrom());
		assertEquals("root", rules.get(0).getRes_value());
		// The rule points at its target row by time id, not by name, so it matches the `user` row
		// of item `2002`.
		assertEquals(rows("2002").get(0).getTimeId(), rules.get(0).getRes_name_timeId());
	}

	@Test
	public void setsFlagsDataPoolsAndTextsOfUserData() throws Exception {
		design(1001);
		List<UserDataBeanVo> query = rows("2003");
		query.get(0).setStepDescribe("type the key");
		query.get(0).setExpectedValue("found");
		// Switching to `2002` while passing the edited `2003` rows stores those rows' description
		// and expected value, which are checked after the reopen at the end.
		List<UserDataBeanVo> login = (List<UserDataBeanVo>) call(R, "sceneImageItemTableChangeAction", "2002", query);
		String user = login.get(0).getTimeId(), pwd = login.get(1).getTimeId();
		UserDataBeanVo pool = login.get(1);
		pool.setDataPoolId("100000");
		pool.setDataPoolColumnIndex(2);
		pool.setDataPoolColumnName("c2");
		pool.setDataPoolName("h10 pool");
		assertEquals("user - - 2 null:null;pwd - - 2 h10 pool:c2;", flags(call(R, "bindDataPoolRelation", pool)));
		// Clearing the input flag also drops the pool binding, so the pool has to be bound again
		// before input is turned back on.
		assertEquals("user - - 2 null:null;pwd - - 2 null:null;", flags(call(R, "changeUserDataBeanTableInputParameterCheckBoxAction", pwd, false)));
		call(R, "bindDataPoolRelation", pool);
		assertEquals("user - - 2 null:null;pwd - I 2 h10 pool:c2;", flags(call(R, "changeUserDataBeanTableInputParameterCheckBoxAction", pwd, true)));
		// Setting `M` on `pwd` clears both its input flag and its pool, as the expected `pwd M - 2
		// null:null;` shows.
		assertEquals("user - - 2 null:null;pwd M - 2 null:null;", flags(call(R, "changeUserDataBeanTableMorSCheckBoxAction", pwd, true)));
		call(R, "changeUserDataBeanTableInputParameterCheckBoxAction", user, true);
		assertEquals("user - I 2 null:null;pwd M - 2 null:null;", flags(call(R, "changeUserDataBeanTableMorSCheckBoxAction", user, false)));
		// The same pool object is pointed at `user`, so that `cleanDataPoolRelationAction` has a
		// binding to remove.
		pool.setTimeId(user);
		call(R, "bindDataPoolRelation", pool);
		assertEquals("user - I 2 null:null;pwd M - 2 null:null;", flags(call(R, "cleanDataPoolRelationAction", user)));
		// Checking the fill type box changes `user`'s fill type from 2 to 1 and leaves its flags
		// as they are.
		assertEquals("user - I 1 null:null;pwd M - 2 null:null;", flags(call(R, "changeUserDataBeanTableDataFillTypeCheckBoxAction", user, true)));
		// Unlike `changeUserDataBeanTableMorSCheckBoxAction`, this call keeps the input flag:
		// after the reopen `user` reads `M I`.
		assertEquals("_success", call(R, "clickMOrSCheckBoxAction", user, true));
		login = rows("2002");
		login.get(0).setStepDescribe("enter the user");
		assertEquals("success", call(R, "saveLastItemUserDataBeanListInfomationAction", login));
		assertEquals("success", call(R, "sceneNameTextInputFocusOutAction", "login scene"));

		assertEquals("login scene", ((SceneBeanVo) reopen().get("scene")).getName());
		assertEquals("user M I 1 null:null;pwd M - 2 null:null;", flags(rows("2002")));
		assertEquals("enter the user", rows("2002").get(0).getStepDescribe());
		assertEquals("found", rows("2003").get(0).getExpectedValue());
		assertEquals("type the key", rows("2003").get(0).getStepDescribe());
	}

	@Test
	public void editsValuesOfUserDataRow() throws Exception {
		design(1002);
		List<UserDataBeanVo> login = rows("2002");
		String user = login.get(0).getTimeId(), pwd = login.get(1).getTimeId();
		String page = rows("2003").get(1).getTimeId();
		// The result is a pair: the row's values, then the text of the row's item.
		Object[] opened = (Object[]) call(R, "onDoubleClickUserDataBeanTableAction", user);
		assertEquals("admin:0;", values(opened[0]));
		assertEquals("登录", opened[1]);

		// With `true`, the new values are appended after the stored `admin:0`. With `false`, as in
		// the next call, they replace the stored list.
		assertEquals("admin:0;root:0;:2;", values(call(R, "clickAddDataButtonAction", Arrays.asList(value("root", 0), value("", 2)), user, true)));
		List<DataBeanVo> data = (List<DataBeanVo>) call(R, "clickAddDataButtonAction", Arrays.asList(value("x", 1), value("y", 0)), user, false);
		assertEquals("x:1;y:0;", values(data));
		// saved whole, the rows that carry their ids are kept
		data = (List<DataBeanVo>) call(R, "clickAddDataButtonAction", data, user, false);
		assertEquals("x:1;y:0;", values(data));
		// Only the row whose time id is listed gets type 2, so `y` changes from 0 to 2 and `x`
		// keeps type 1.
		data = (List<DataBeanVo>) call(R, "clickUpdateSelectedDataTypeAction", 2, Arrays.asList(data.get(1).getTimeId()), user, data);
		assertEquals("x:1;y:2;", values(data));
		assertEquals("y:2;", values(call(R, "clickRemoveSelectedDatasAction", new Object[] { data.get(0).getTimeId() }, user)));

		// The result holds a position, the neighbouring row, its values and its item text. The
		// values `z` are stored for `user` first, which is why `user` later reads `z:0;`.
		Object[] next = (Object[]) call(R, "clickGotoLastOrNextButtonAction", true, user, "NEXT", Arrays.asList(value("z", 0)));
		assertEquals(2, next[0]);
		assertEquals(pwd, ((UserDataBeanVo) next[1]).getTimeId());
		assertEquals("secret:0;", values(next[2]));
		assertEquals("登录", next[3]);
		Object[] last = (Object[]) call(R, "clickGotoLastOrNextButtonAction", true, user, "LAST", Arrays.asList(value("z", 0)));
		// `last` is an `Object[]`, so `Arrays.asList` spreads its four elements. With no row
		// before `user`, the neighbour and its values are null.
		assertEquals(Arrays.asList(1, null, null, "登录"), Arrays.asList(last));
		Object[] end = (Object[]) call(R, "clickGotoLastOrNextButtonAction", false, page, "NEXT", new ArrayList<DataBeanVo>());
		assertEquals(Arrays.asList(3, null, null, "查询"), Arrays.asList(end));
		// across items, the neighbour's item is named
		assertEquals("查询", ((Object[]) call(R, "clickGotoLastOrNextButtonAction", true, pwd, "NEXT", Arrays.asList(value("secret", 0))))[3]);
		assertEquals("登录", ((Object[]) call(R, "clickGotoLastOrNextButtonAction", false, rows("2003").get(0).getTimeId(), "LAST", new ArrayList<DataBeanVo>()))[3]);

		DataBeanVo quoted = value("p1", 0);
		quoted.setAutoQuoteDataBean(true);
		// Closing with four values of types 0, 1, 2 and 2 gives rates of type count over total:
		// inner 1/4 = 0.25, border 1/4 = 0.25, invalidation 2/4 = 0.5.
		List<UserDataBeanVo> closed = (List<UserDataBeanVo>) call(R, "closeEditUserDataBeanFrame", "", true, pwd, Arrays.asList(quoted, value("p2", 1), value("p3", 2), value("p4", 2)));
		assertEquals(4, closed.get(1).getDataNumber());
		assertEquals(Arrays.asList(0.25f, 0.25f, 0.5f), Arrays.asList(closed.get(1).getRate_inner(), closed.get(1).getRate_border(), closed.get(1).getRate_invalidation()));

		reopen();
		// Both rows now read `M`, although they started as `-` and were only given values.
		assertEquals("user M - 2 null:null;pwd M - 2 null:null;", flags(rows("2002")));
		assertEquals("z:0;", values(((Object[]) call(R, "onDoubleClickUserDataBeanTableAction", user))[0]));
		List<DataBeanVo> closedValues = (List<DataBeanVo>) ((Object[]) call(R, "onDoubleClickUserDataBeanTableAction", pwd))[0];
		assertEquals("p1:0;p2:1;p3:2;p4:2;", values(closedValues));
		assertTrue(closedValues.get(0).isAutoQuoteDataBean());
		assertEquals(":0;", values(((Object[]) call(R, "onDoubleClickUserDataBeanTableAction", page))[0]));
	}

	@Test
	public void buildsValuesAndReadsDictionaryAndDataPools() throws Exception {
		// Value building and the dictionary and pool lookups are tested without a scene, so only
		// the requirement is opened.
		open(1003);
		// Casting the array to `Object` passes it as one argument instead of spreading it across
		// the varargs. In the array, index 3 is the range, index 4 the count and index 5 the
		// spread: 1 here, 3 for average, 2 for normal.
		List<String> random = (List<String>) call(R, "clickBuildDataButtonAction", (Object) new Object[] { null, 1, 1, "10-20", 5, 1 });
		assertEquals(5, random.size());
		for (String v : random) {
			assertTrue(v, Integer.parseInt(v) >= 10 && Integer.parseInt(v) <= 20);
		}
		// the average spread sweeps the tenths of the range, the first and last at its bounds
		List<String> bands = (List<String>) call(R, "clickBuildDataButtonAction", (Object) new Object[] { null, 1, 1, "50-100", 10, 3 });
		for (int i = 0; i < 10; i++) {
			int v = Integer.parseInt(bands.get(i));
			// With range 50–100 and 10 values, each band is 5 wide, so value i lies in [50+5i,
			// 55+5i]. For example, i = 9 gives 95–100.
			assertTrue(v + " in band " + i, v >= 50 + i * 5 && v <= 55 + i * 5);
		}
		// the normal spread keeps to the range, also a single value
		for (String v : (List<String>) call(R, "clickBuildDataButtonAction", (Object) new Object[] { null, 1, 1, "100-200", 30, 2 })) {
			assertTrue(v, Integer.parseInt(v) >= 100 && Integer.parseInt(v) <= 200);
		}
		assertEquals(Arrays.asList("7"), call(R, "clickBuildDataButtonAction", (Object) new Object[] { null, 1, 1, "7-7", 1, 2 }));
		// Type 3 with length `4` yields letter strings of exactly four characters; the check looks
		// at the second of the two.
		assertTrue(((List<String>) call(R, "clickBuildDataButtonAction", (Object) new Object[] { null, 3, 0, "4", 2, 1 })).get(1).matches("[a-zA-Z]{4}"));

		DataTreeNode dict = null;
		for (DataTreeNode node : (List<DataTreeNode>) call(R, "getDataDictionary")) {
			if ("h10 dict".equals(node.getName())) {
				dict = node;
			}
		}
		// The dictionary node's time id is its `pk_id` as text. Dictionaries have node type 4,
		// items type 5 and values type 3.
		assertEquals("100000", dict.getTimeId());
		assertEquals(4, dict.getType());
		List<DataTreeNode> items = (List<DataTreeNode>) call(R, "getDataItems", 100000, 1);
		assertEquals(Arrays.asList("h10 a", "h10 b"), Arrays.asList(items.get(0).getName(), items.get(1).getName()));
		assertEquals(5, items.get(1).getType());
		List<DataTreeNode> a = (List<DataTreeNode>) call(R, "getDataBeans", 100000, 1);
		assertEquals(Arrays.asList("a1", "a2", 3, 1), Arrays.asList(a.get(0).getName(), a.get(1).getName(), a.get(1).getType(), a.get(1).getUserObject()));
		// A value node yields its own value and an item node yields that item's values. The
		// dictionary node yields every value under it, in an order the test does not rely on,
		// hence the sort.
		assertEquals(Arrays.asList("a2"), call(R, "clickAddDataDictionaryDataButton", Arrays.asList(a.get(1)), "u"));
		assertEquals(Arrays.asList("b1"), call(R, "clickAddDataDictionaryDataButton", Arrays.asList(items.get(1)), "u"));
		List<String> all = (List<String>) call(R, "clickAddDataDictionaryDataButton", Arrays.asList(dict), "u");
		Collections.sort(all);
		assertEquals(Arrays.asList("a1", "a2", "b1"), all);

		// The partial name `h10 po` matches the seeded pool only; its id is its `pk_id` as text.
		List<DataPoolNodeVo> pools = (List<DataPoolNodeVo>) call(R, "loadDataPoolTree", "h10 po");
		assertEquals(1, pools.size());
		assertEquals(Arrays.asList("100000", "h10 pool", "1"), Arrays.asList(pools.get(0).getId(), pools.get(0).getName(), pools.get(0).getType()));
		List<DataPoolNodeVo> columns = (List<DataPoolNodeVo>) call(R, "loadDataPoolColumn", 100000);
		// Column ids are the `column_seq` values as text, and the columns come back in seq order.
		assertEquals(Arrays.asList("1", "c1", "2", "c2"), Arrays.asList(columns.get(0).getId(), columns.get(0).getName(), columns.get(1).getId(), columns.get(1).getName()));
	}

	@Test
	public void addsModifiesDeletesAndReloadsRestrictions() throws Exception {
		design(1004);
		List<UserDataBeanVo> login = rows("2002");
		// `TCD` marks a rule made in the designer, unlike the stored `TC` rule. This one ties
		// `pwd`'s restriction to a condition on `user`.
		TCDRestrictionBeanVo mine = new TCDRestrictionBeanVo();
		mine.setFrom("TCD");
		mine.setHasCondition(true);
		mine.setCon_name("user");
		mine.setCon_name_timeId(login.get(0).getTimeId());
		mine.setCon_command(0);
		mine.setCon_value("admin");
		mine.setRes_name("pwd");
		mine.setRes_name_timeId(login.get(1).getTimeId());
		mine.setRes_command(1);
		mine.setRes_value("x");
		List<TCDRestrictionBeanVo> rules = (List<TCDRestrictionBeanVo>) call(C, "addConstraint", mine);
		assertEquals(Arrays.asList("TC", "TCD"), Arrays.asList(rules.get(0).getFrom(), rules.get(1).getFrom()));
		// The new rule is appended after the stored one, and its index counts from 1, so it gets
		// 2.
		assertEquals(2, rules.get(1).getIndex());
		assertNull(call(C, "addConstraint", (Object) null));
		mine.setRes_value("y");
		// The position given is counted from 0, so 1 refers to the rule just added.
		rules = (List<TCDRestrictionBeanVo>) call(C, "modifyConstraint", 1, mine);
		assertEquals("y", rules.get(1).getRes_value());
		assertNull(call(C, "modifyConstraint", 0, null));
		// Deleting position 0 removes the stored rule, and the remaining rule is renumbered to
		// index 1.
		rules = (List<TCDRestrictionBeanVo>) call(C, "deleteConstraint", 0);
		assertEquals(1, rules.size());
		assertEquals(1, rules.get(0).getIndex());
		// The reload brings the stored rule back from the database and places it after the
		// designer rule.
		rules = (List<TCDRestrictionBeanVo>) call(C, "updateConstraint");
		assertEquals(Arrays.asList("y", "root"), Arrays.asList(rules.get(0).getRes_value(), rules.get(1).getRes_value()));
		// a reload the database fails reports no list and keeps the rules
		sql("rename table tc_component_restriction to h24_component_restriction");
		try {
			assertNull(call(C, "updateConstraint"));
		} finally {
			sql("rename table h24_component_restriction to tc_component_restriction");
		}
		assertEquals(2, constraints().size());

		DataTreeNode tree = (DataTreeNode) ((Map<String, Object>) call(C, "getConstraintByCurrentScene")).get("compRootNode");
		assertEquals(Arrays.asList("登录", "查询"), Arrays.asList(tree.getChildren().get(0).getName(), tree.getChildren().get(1).getName()));
		DataTreeNode user = tree.getChildren().get(0).getChildren().get(0);
		// In the component tree, an item's parameter node has type 2, index 2 and no children.
		assertEquals(Arrays.asList("user", 2, 2, 0), Arrays.asList(user.getName(), user.getType(), user.getIndex(), user.getChildren().size()));
		// The `dataInfoList` tree goes one level further down, to each parameter's values; `admin`
		// has type 3 and index 3.
		tree = (DataTreeNode) ((Map<String, Object>) call(C, "getDataInfo")).get("dataInfoList");
		DataTreeNode admin = tree.getChildren().get(0).getChildren().get(0).getChildren().get(0);
		assertEquals(Arrays.asList("admin", 3, 3), Arrays.asList(admin.getName(), admin.getType(), admin.getIndex()));
		assertEquals("pwd", tree.getChildren().get(0).getChildren().get(1).getName());

		reopen();
		rules = constraints();
		// The rule order `y`, `root` survives the reopen, so it was written to the scene file.
		assertEquals(Arrays.asList("y", "root"), Arrays.asList(rules.get(0).getRes_value(), rules.get(1).getRes_value()));
	}
}
