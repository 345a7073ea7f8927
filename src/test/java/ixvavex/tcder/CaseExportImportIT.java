/*
 * Runs integration tests over AMF that build a scene from path 1 of twopaths.vkd, add a second
 * value jerry by hand, and generate the cases of one test point. The cases are then exported to
 * Excel, or imported into the TC tables and read back with plain SQL. Each test uses its own
 * requirement in 1300-1399 so runs do not collide. Every row the tests or the server write is
 * found through the markers in ROWS and deleted after each test. The failure cases confirm that a
 * refused or failed import leaves none of the import's rows.
 */
package ixvavex.tcder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import com.snick.tc.gui.TCLang;

import flex.messaging.io.amf.ASObject;
import ixvavex.tcder.bean.ExportTypeBean;
import ixvavex.tcder.bean.image.vo.TCDImagePathVo;
import ixvavex.tcder.bean.vo.DownLoadFileBeanVo;
import ixvavex.tcder.bean.vo.TCDTestcaseVo;
import ixvavex.tcder.bean.vo.TestcaseInfoVo;
import ixvavex.tcder.bean.vo.handle.HandleTCDImageItemVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.bean.vo.scene.SceneBeanVo;
import ixvavex.tcder.bean.vo.scene.TestItemBeanVo;
import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;
import jxl.Sheet;
import jxl.Workbook;

/**
 * J16, J17: export the cases of a scene (path 1 of twopaths.vkd, user data h13user = tom, jerry and
 * h13key = abc; cases of test point "h13 point") to Excel and import them into the TC tables.
 */
public class CaseExportImportIT extends AmfTestBase {

	/**
	 * Rows of this class: requirements 1300-1399, author "h13 author", names with "h13". The first
	 * IMPORTED are the import's rows; then case groups (made before the import's transaction) and fixtures.
	 */
	private static final String[] ROWS = { "tc_req_scene where fk_req_id between 1300 and 1399", "manualscene where designer = 'h13 author'",
			"tc_scene_set where created_user = 'h13 author'", "tc_scene_set_io where name like '%h13%'",
			"allcase where created_user = 'h13 author' and scene_id is not null", "allcase_set where com_name like 'h13%'",
			"allcase_set_io where name like '%h13%'", "manualcase where contant like '%h13%'", "tc_dp_req_relation where user_name = 'h13 author'",
			"requirement_testpoint where rqid between 1300 and 1399", "requirement_testpoint_scene where rqid between 1300 and 1399",
			"allcase where name like 'h13%'", "tc_component where pk_id between 130000 and 139999",
			"tc_component_data where fk_com_id between 130000 and 139999" };

	/** The user data of the open scene, as the test-item canvas gives them. */
	private List<HandleTCDImageItemVo> items;

	/**
	 * Must equal the number of leading ROWS entries that name the import's tables: tc_req_scene
	 * through requirement_testpoint_scene, 11 in all. A new table written by the import must be
	 * placed before that point, and this count raised.
	 */
	private static final int IMPORTED = 11;

	@After
	public void deleteRows() throws Exception {
		// Deletes by marker, not by id, so rows the server created with generated keys are removed
		// too. It runs even when a test fails.
		for (String rows : ROWS) {
			sql("delete from " + rows);
		}
	}

	/** Rows of the import's tables that this class wrote. */
	private static int importedRows() throws Exception {
		int count = 0;
		// Each count(*) query returns one row with one column, read as text and parsed.
		for (String rows : Arrays.copyOf(ROWS, IMPORTED)) {
			count += Integer.parseInt(query("select count(*) from " + rows).get(0).get(0));
		}
		return count;
	}

	/** Opens the scene with hand CSV scripts, or with library components 130001, 130002 (auto). */
	@SuppressWarnings("unchecked")
	private Map<String, Object> open(int rid, boolean auto) throws Exception {
		Map<String, Object> scene;
		if (auto) {
			// The auto variant inserts two library components with one data row each. It then
			// loads items 2002 and 2003 in turn and binds component 130001 + i to each, and every
			// bind must report success.
			sql("insert into tc_component(pk_id, name, version, description) values (130001, 'h13 login', '1', 'a'), (130002, 'h13 query', '2', 'b')");
			sql("insert into tc_component_data(fk_com_id, seq, label_name, label_value, description) values (130001, 1, 'h13user', 'tom', 'the user'),"
					+ " (130002, 1, 'h13key', 'abc', 'the key')");
			open(rid);
			bind("twopaths.vkd", resource("/ixvavex/tcder/twopaths.vkd"));
			for (int i = 0; i < 2; i++) {
				call("scriptOperBiz", "loadTCDCsvBeanListAndImageByTCDScriptInfoId", String.valueOf(2002 + i));
				assertEquals("success", call("scriptOperBiz", "bandServerComponentToItemAction", 130001 + i));
			}
			// Path 1 covers both items. It is selected and its scene opened, as scene() does for
			// the CSV variant.
			String pathId = ((List<TCDImagePathVo>) call("sceneOperBiz", "imagetPathTreeItemOpenAction", "")).get(1).getTimeId();
			call("sceneOperBiz", "imagePathTreeItemChangeAction", pathId);
			scene = (Map<String, Object>) call("restrictionOperBiz", "initRestrictionDesingAction", pathId);
		} else {
			// The CSV scripts give the same names, values and descriptions as the component data
			// above.
			scene = scene(rid, 1, "h13user,tom,the user\n", "h13key,abc,the key\n");
		}
		// items holds the user data as the canvas returns them. The tests edit these objects in
		// place and send them back through save().
		items = (List<HandleTCDImageItemVo>) ((Map<String, Object>) call("testItemOperateBiz", "initTestItemCanvasAction")).get("handleTcdImageItemVoList");
		// Adds the value jerry to the first user datum only on the client. It reaches the server
		// with the next save. Its time id 130001 is chosen by the test and reused in cases() to
		// select it.
		DataBeanVo jerry = new DataBeanVo();
		jerry.setTimeId("130001");
		jerry.setUserDataBeanTimeId(userData(0).getTimeId());
		jerry.setDataValue("jerry");
		jerry.setUserHandled(true);
		userData(0).getDataBeanVoList().add(jerry);
		return scene;
	}

	private UserDataBeanVo userData(int item) {
		return items.get(item).getUserDataBeanVoList().get(0);
	}

	private void save() throws Exception {
		// Sends the edited items back, and the call must return true.
		assertEquals(true, call("handleTestCaseOperBiz", "clickSaveDataBeanVoChangedButtonAction", items, new HashMap<String, String>()));
	}

	/** Saves the user data, generates the cases of test point "h13 point" over tom and jerry, all selected. */
	@SuppressWarnings("unchecked")
	private TCDTestcaseVo cases() throws Exception {
		save();
		TestItemBeanVo point = new TestItemBeanVo();
		point.setTestName("h13 point");
		point.setState("");
		String user = userData(0).getTimeId();
		// The test point selects the first user datum and two of its values: the first one the
		// server holds (tom) and the hand-added 130001 (jerry).
		point.setUserDataIdsList(new ArrayList<String>(Arrays.asList(user)));
		Map<String, List<String>> data = new HashMap<String, List<String>>();
		data.put(user, new ArrayList<String>(Arrays.asList(userData(0).getDataBeanVoList().get(0).getTimeId(), "130001")));
		point.setDataBeanIdsList(data);
		// The stored test point returned by the server replaces the local one before the cases are
		// generated from it.
		point = (TestItemBeanVo) ((Map<String, Object>) call("testItemOperateBiz", "clickCreateTestPointButtonAction", point)).get("testItemVo");
		List<TestcaseInfoVo> cases = (List<TestcaseInfoVo>) ((Map<String, Object>) call("testItemOperateBiz",
				"clickCreateHandleTestCaseTestCaseDataList", Arrays.asList(point))).get("handleTestcaseInfoVoList");
		TCDTestcaseVo testcase = (TCDTestcaseVo) call("testcaseOperBiz", "createTestcaseAction", 0);
		// The case table's columns are the user-data names in item order.
		assertEquals(Arrays.asList("h13user", "h13key"), testcase.getColumsNames());
		for (TestcaseInfoVo c : cases) {
			c.setSelect(true);
		}
		testcase.setTestcaseInfoVoList(cases);
		// Two cases come out, tom with abc and jerry with abc, because h13key has a single value.
		assertEquals(Arrays.asList("tom", "abc", "jerry", "abc"), Arrays.asList(value(cases, 0, 0), value(cases, 0, 1), value(cases, 1, 0), value(cases, 1, 1)));
		return testcase;
	}

	private static String value(List<TestcaseInfoVo> cases, int c, int data) {
		return cases.get(c).getDataBeanVoList().get(data).getDataValue();
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> importCases(String sceneName, TCDTestcaseVo testcase, boolean auto) throws Exception {
		// "2" is read back below as scene_complexity and "h13 author" as created_user. "h13 req"
		// becomes the name of the parent case group. auto is passed through as given.
		return (Map<String, Object>) call("testcaseOperBiz", "clickImportToTCButtonAction", sceneName, "2", "h13 author",
				new ArrayList<String>(Arrays.asList("h13 req")), testcase, true, null, "h13 req", auto, null, null);
	}

	@Test
	public void checksLibraryScriptsAndAllInvalidUserData() throws Exception {
		open(1300, false);
		// A scene built from CSV scripts is not an auto test case. One built from library
		// components (requirement 1301 below) is.
		assertEquals(false, call("testcaseOperBiz", "isAutoTestCase"));
		assertEquals("success", call("testcaseOperBiz", "isAllInvalid"));
		// Once the only value of item 1 gets value type 2 and is saved, isAllInvalid returns the
		// notHaveInvalidate text with [h13key] in place of {0}, instead of success.
		userData(1).getDataBeanVoList().get(0).setDataValueType(2);
		save();
		assertEquals(TCLang.getString("testcaseBiz.notHaveInvalidate", "zn").replace("{0}", "[h13key]"), call("testcaseOperBiz", "isAllInvalid"));
		open(1301, true);
		assertEquals(true, call("testcaseOperBiz", "isAutoTestCase"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void exportsCasesToExcelOfEachType() throws Exception {
		String scene = ((SceneBeanVo) open(1302, false).get("scene")).getName();
		TCDTestcaseVo testcase = cases();
		List<TestcaseInfoVo> cases = testcase.getTestcaseInfoVoList();
		String c1 = cases.get(0).getTestcaseName(), c2 = cases.get(1).getTestcaseName();
		// Expected sheets are indexed by export type. Type 0 has one row per case and a column per
		// user datum. Type 1 has one row per step, with the case name only on a case's first step.
		List<List<List<String>>> sheets = Arrays.asList(
				Arrays.asList(Arrays.asList("用例名", "测试项名称", "h13user", "h13key"), Arrays.asList(c1, "h13 point", "tom", "abc"),
						Arrays.asList(c2, "h13 point", "jerry", "abc")),
				Arrays.asList(Arrays.asList("测试案例名称", "测试项名称", "步骤", "步骤描述", "预期结果"),
						Arrays.asList(c1, "h13 point", "STEP 1", "h13user => tom", ""), Arrays.asList("", "h13 point", "STEP 2", "h13key => abc", ""),
						Arrays.asList(c2, "h13 point", "STEP 1", "h13user => jerry", ""), Arrays.asList("", "h13 point", "STEP 2", "h13key => abc", "")));
		Map<String, Object> config = (Map<String, Object>) call("tcdpConfigOperBiz", "initDefaultConfig", new ASObject());
		List<ExportTypeBean> types = (List<ExportTypeBean>) config.get("exportTypeBeanList");
		// The default config offers two export types, whose getType values 0 and 1 index sheets.
		assertEquals(2, types.size());
		for (ExportTypeBean type : types) {
			DownLoadFileBeanVo file = (DownLoadFileBeanVo) call("testcaseOperBiz", "clickPreviewExcelButtonAction", testcase, type);
			List<List<String>> expected = sheets.get(type.getType());
			// The preview rows, the workbook read back with jxl and the sheet name must all match,
			// and the file is named after the scene.
			assertEquals(scene + ".xls", file.getFileName());
			assertEquals(expected.get(0).size(), file.getColumnNum());
			assertEquals(expected, file.getPreviewDataList());
			Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(file.getfData())).getSheet(0);
			assertEquals(scene, sheet.getName());
			List<List<String>> rows = new ArrayList<List<String>>();
			for (int r = 0; r < sheet.getRows(); r++) {
				List<String> row = new ArrayList<String>();
				for (int c = 0; c < sheet.getColumns(); c++) {
					row.add(sheet.getCell(c, r).getContents());
				}
				rows.add(row);
			}
			assertEquals(expected, rows);
		}

		// One empty file inside the temp folder and one in the requirement's folder. createNewFile
		// returns false if either is left over from an earlier run, which fails the assertion.
		File temp = new File(WEB, "file/1/tcd_tempFile/h13.xls");
		File outside = new File(reqDir(1302), "h13.xls");
		assertTrue(temp.createNewFile() && outside.createNewFile());
		call("testcaseOperBiz", "deleteTempFileAction", temp.getAbsolutePath());
		// a path that only looks as if it were in the temp folder
		call("testcaseOperBiz", "deleteTempFileAction", new File(WEB, "file/1/tcd_tempFile/../tcd_workspace/1_1_1302/h13.xls").getAbsolutePath());
		assertFalse(temp.exists());
		assertTrue(outside.exists());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void importsAutoSceneWithItsSelectedCases() throws Exception {
		open(1303, true);
		// Binds the first user datum, as an input parameter, to column name of data pool 130050.
		// These settings produce the data-pool rows checked at the end.
		userData(0).setInputParameter(true);
		userData(0).setDataPoolId("130050");
		userData(0).setDataPoolColumnName("name");
		TCDTestcaseVo testcase = cases();
		Map<String, Object> result = importCases("h13 auto", testcase, true);
		assertEquals("success", result.get("message"));
		for (TestcaseInfoVo c : ((TCDTestcaseVo) result.get("tcdTestcase")).getTestcaseInfoVoList()) {
			assertTrue(c.isInsert());
		}
		Map<String, Object> canvas = (Map<String, Object>) call("testItemOperateBiz", "initTestItemCanvasAction");
		assertEquals("已导入TC", ((List<TestItemBeanVo>) canvas.get("testItemVoList")).get(0).getState());

		// The new scene's id locates every row the import wrote.
		String scene = (String) result.get("createSceneId");
		String c1 = testcase.getTestcaseInfoVoList().get(0).getTestcaseName(), c2 = testcase.getTestcaseInfoVoList().get(1).getTestcaseName();
		assertEquals(Arrays.asList(Arrays.asList("h13 auto", "2", "h13 author")),
				query("select scene_name, scene_complexity, created_user from tc_req_scene where pk_id = ? and fk_req_id = 1303", scene));
		assertEquals(Arrays.asList(Arrays.asList("1", "h13user"), Arrays.asList("2", "h13key")),
				query("select seq, contant from manualscene where scene_id = ? order by seq", scene));
		assertEquals(Arrays.asList(Arrays.asList("登录", "130001", "1"), Arrays.asList("查询", "130002", "2")),
				query("select case_name, fk_com_id, wl_action from tc_scene_set where fk_scene_id = ? order by wl_action", scene));
		// Besides the type 5 rows that both user data get, only the input parameter 登录_h13user
		// gets a type 0 row, assigning 登录.h13user.
		assertEquals(Arrays.asList(Arrays.asList("0", "登录_h13user", "登录.h13user", "tom"), Arrays.asList("5", "登录_h13user", "-1", "tom"),
				Arrays.asList("5", "查询_h13key", "-1", "abc")),
				query("select type, name, assign, value from tc_scene_set_io where fk_scene_id = ? order by type, seq", scene));
		// Cases sit under the case group, found by its id and by its tier with 000 appended.
		// Ordering by pk_id puts tom's case before jerry's.
		List<List<String>> cases = query("select name, table_name, pk_id from allcase where scene_id = ? and parent_id = ? and tier = ? order by pk_id",
				scene, result.get("caseGroupId"), result.get("caseGroupTier") + "000");
		assertEquals(Arrays.asList(c1, c2), Arrays.asList(cases.get(0).get(0), cases.get(1).get(0)));
		// Rows come back by tier: the group's parent h13 req first, then the group h13 auto
		// itself.
		assertEquals(Arrays.asList(Arrays.asList("h13 req"), Arrays.asList("h13 auto")), query(
				"select g.name from allcase g, allcase s where s.pk_id = ? and (g.pk_id = s.pk_id or g.pk_id = s.parent_id) order by g.tier",
				result.get("caseGroupId")));
		String[] values = { "tom", "jerry" };
		for (int i = 0; i < 2; i++) {
			// Each case has its own table. Its set, IO and manual rows repeat the two components
			// with the case's own h13user value.
			String table = cases.get(i).get(1);
			assertEquals(Arrays.asList(Arrays.asList("登录", "h13 login", "1", "130001"), Arrays.asList("查询", "h13 query", "2", "130002")),
					query("select case_name, com_name, wl_action, fk_com_id from allcase_set where table_name = ? order by wl_action", table));
			assertEquals(Arrays.asList(Arrays.asList("0", "登录_h13user", "1"), Arrays.asList("4", "登录.h13user", values[i]),
					Arrays.asList("4", "查询.h13key", "abc"), Arrays.asList("5", "登录_h13user", values[i]), Arrays.asList("5", "查询_h13key", "abc")),
					query("select type, name, value from allcase_set_io where table_name = ? order by type, seq", table));
			assertEquals(Arrays.asList(Arrays.asList("h13user: [登录_h13user] = " + values[i]), Arrays.asList("h13key: [查询_h13key] = abc")),
					query("select contant from manualcase where table_name = ? order by seq", table));
		}
		// data-pool bindings: the scene's (type 1), then each case's (type 0), by check mode 0 and 1
		String path = "h13 req/h13 auto";
		// Expected bindings in pk_id order: first the scene's two rows with check modes 0 and 1,
		// then for mode 0 and then mode 1 one row per case, the path extended by the case's name.
		List<List<String>> pools = new ArrayList<List<String>>(Arrays.asList(Arrays.asList("1", "0", scene, path), Arrays.asList("1", "1", scene, path)));
		for (String mode : new String[] { "0", "1" }) {
			for (List<String> c : cases) {
				pools.add(Arrays.asList("0", mode, c.get(2), path + "/" + c.get(0)));
			}
		}
		assertEquals(pools, query("select type, check_mode, fk_id, scene_name from tc_dp_req_relation where user_name = 'h13 author'"
				+ " and fk_dp_id = 130050 and para_name = '登录_h13user' and cols_name = 'name' order by pk_id"));
		// Both selected values are joined as tom_jerry in testdata, after the user datum's name.
		assertEquals(Arrays.asList(Arrays.asList("h13 point", "h13user:tom_jerry")), query("select t.testname, t.testdata from requirement_testpoint t,"
				+ " requirement_testpoint_scene s where s.test_id = t.id and s.scene_id = ? and s.rqid = 1303 and t.rqid = 1303", scene));
	}

	@Test
	public void refusesNewSceneNameTheRequirementHas() throws Exception {
		open(1304, false);
		// A scene with this name already exists under 1304, so the import is refused and creates
		// no scene. The pre-inserted row is the only imported row counted.
		sql("insert into tc_req_scene(project_id, fk_req_id, scene_name) values (1, 1304, 'h13 taken')");
		Map<String, Object> result = importCases("h13 taken", cases(), false);
		assertEquals(TCLang.getString("testcaseBiz.changeSceneName", "zn"), result.get("message"));
		assertNull(result.get("createSceneId"));
		assertEquals(1, importedRows());
	}

	@Test
	public void failedImportLeavesNoRows() throws Exception {
		open(1305, false);
		// a data-pool column name longer than its table column fails the insert after the scene's rows
		userData(0).setDataPoolId("130050");
		userData(0).setDataPoolColumnName(String.join("", Collections.nCopies(300, "c")));
		Map<String, Object> result = importCases("h13 failed", cases(), false);
		assertEquals(TCLang.getString("testcaseBiz.createFails", "zn"), result.get("message"));
		// The import's rows are rolled back together, so even the scene rows written before the
		// failing insert are gone.
		assertEquals(0, importedRows());
	}
}
