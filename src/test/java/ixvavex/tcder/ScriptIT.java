/*
 * Integration tests for the script service, which binds either a library component read from the
 * database or a hand-made CSV to a picked item of a drawing. `insertComponent` seeds a group 80000
 * with a component 80001 and its three parameters before each test, and `deleteComponent` removes
 * them again. `pick` loads an item and makes it the target of the next bind. `items` and `rows`
 * flatten the service's results into strings to compare with `CSV` and `TRIP`. The last two tests
 * check that module flags are saved and that rebinding an item rewrites the scenes that use it.
 */
package ixvavex.tcder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.snick.tc.gui.TCLang;

import ixvavex.tcder.bean.image.vo.TCDCsvBeanVo;
import ixvavex.tcder.bean.image.vo.TCDImageItemVo;
import ixvavex.tcder.bean.image.vo.TCDImageModelBeanVo;
import ixvavex.tcder.bean.image.vo.TCDImagePathVo;
import ixvavex.tcder.bean.vo.ComponentBeanVo;
import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;

/** J8: bind library components or hand CSV scripts to the items of a drawing. */
public class ScriptIT extends AmfTestBase {

	/** The CSV of params.csv, as the program writes it back. */
	static final String CSV = "host,10.0.0.1,the server\nport,8080,its port\nuser,tom,who logs in\n";

	/** The library component 80001 "Trip" (in group 80000) and its three parameters. */
	static final String TRIP = "city,Paris,where to\ndays,3,how long\nseat,12A,which seat\n";

	@Before
	public void insertComponent() throws Exception {
		// Deleting first clears rows left behind by an aborted run, which would otherwise clash
		// with the fixed ids.
		deleteComponent();
		// Component 80001 is a child of group 80000, which is what
		// `getComponentBeanChildrenByParentId` lists.
		sql("insert into tc_component (pk_id, parent_id, name, version, description, type) values (80000, 0, 'h8 group', null, null, 0), (80001, 80000, 'Trip', '2.0', 'book a trip', 4)");
		sql("insert into tc_component_data (pk_id, fk_com_id, seq, label_name, label_value, label_type, description) values"
				+ " (80000, 80001, 1, 'city', 'Paris', 'str', 'where to'), (80001, 80001, 2, 'days', '3', 'int', 'how long'), (80002, 80001, 3, 'seat', '12A', 'str', 'which seat')");
	}

	@After
	public void deleteComponent() throws Exception {
		// Both tables are cleared by id range, so every row with an id in 80000–89999 goes, seeded
		// or not.
		sql("delete from tc_component where pk_id between 80000 and 89999");
		sql("delete from tc_component_data where pk_id between 80000 and 89999");
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> pick(String item) throws Exception {
		// Loading an item also makes it the one that the following bind calls apply to.
		return (Map<String, Object>) call("scriptOperBiz", "loadTCDCsvBeanListAndImageByTCDScriptInfoId", item);
	}

	@SuppressWarnings("unchecked")
	private static List<String> rows(Object list) {
		List<String> rows = new ArrayList<String>();
		for (TCDCsvBeanVo row : (List<TCDCsvBeanVo>) list) {
			// Rows are written as `name,value,description`, the same form as the lines of `CSV`
			// and `TRIP`, so the lists can be compared line by line.
			rows.add(row.getLabelName() + "," + row.getLabelValue() + "," + row.getDescription());
		}
		return rows;
	}

	private List<String> items() throws Exception {
		List<String> texts = new ArrayList<String>();
		for (Object item : (List<?>) call("scriptOperBiz", "loadTCDImageItemVoList")) {
			// Each item prints as `timeId text=scriptName`; an item with no binding ends in `=`.
			texts.add(((TCDImageItemVo) item).getTimeId() + " " + ((TCDImageItemVo) item).getText() + "=" + ((TCDImageItemVo) item).getTCDScriptInfoName());
		}
		return texts;
	}

	@Test
	public void bindsHandCsvToPickedItemAndExportsIt() throws Exception {
		open(801);
		bind("twopaths.vkd", resource("twopaths.vkd"));
		assertEquals(Arrays.asList("2002 登录=", "2003 查询="), items());
		// an item with no script: its drawing, no rows, no CSV
		Map<String, Object> picked = pick("2002");
		assertTrue(new String((byte[]) picked.get("data"), StandardCharsets.UTF_8).contains("<IShapeXMLData>"));
		// An item with no script has an empty `csvList` and no `exportData` key at all.
		assertTrue(((List<?>) picked.get("csvList")).isEmpty());
		assertFalse(picked.containsKey("exportData"));

		Object imported = call("scriptOperBiz", "importCSVFileAction", (Object) resource("params.csv"));
		assertEquals(Arrays.asList(CSV.split("\n")), rows(imported));
		assertEquals("success", call("scriptOperBiz", "bandHandelCSVToItemAction", imported, "hand"));
		assertEquals(Arrays.asList("2002 登录=hand", "2003 查询="), items());

		picked = pick("2002");
		assertEquals(Arrays.asList(CSV.split("\n")), rows(picked.get("csvList")));
		// The exported bytes are the bound rows rendered as CSV text, ending in a newline.
		assertEquals(CSV, new String((byte[]) picked.get("exportData"), StandardCharsets.UTF_8));

		String url = (String) call("scriptOperBiz", "exportCsvBeanAction", picked.get("csvList"));
		// The returned url is relative to `WEB` and names a temporary CSV file made of digits.
		assertTrue(url, url.matches("file/1/tcd_tempFile/\\d+\\.csv"));
		assertEquals(CSV, new String(Files.readAllBytes(new File(WEB, url).toPath()), StandardCharsets.UTF_8));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void bindsLibraryComponentToPickedItem() throws Exception {
		List<ComponentBeanVo> children = (List<ComponentBeanVo>) call("scriptOperBiz", "getComponentBeanChildrenByParentId", 1, 80000);
		assertEquals(1, children.size());
		assertEquals("Trip", children.get(0).getName());
		Map<String, Object> shown = (Map<String, Object>) call("scriptOperBiz", "loadTCDCsvBeanListByTCComponentBeanId", 1, 80001);
		assertEquals(Arrays.asList(TRIP.split("\n")), rows(shown.get("resultList")));
		assertEquals(TRIP, new String((byte[]) shown.get("exportData"), StandardCharsets.UTF_8));

		open(802);
		bind("twopaths.vkd", resource("twopaths.vkd"));
		pick("2003");
		// a component the database does not hold binds nothing
		assertEquals(TCLang.getString("scriptBiz.getComponentInfoFails", "zn"), call("scriptOperBiz", "bandServerComponentToItemAction", 89999));
		assertEquals(Arrays.asList("2002 登录=", "2003 查询="), items());
		assertEquals("success", call("scriptOperBiz", "bandServerComponentToItemAction", 80001));
		assertEquals(Arrays.asList("2002 登录=", "2003 查询=Trip"), items());
		Map<String, Object> picked = pick("2003");
		assertEquals(Arrays.asList(TRIP.split("\n")), rows(picked.get("csvList")));
		assertEquals(TRIP, new String((byte[]) picked.get("exportData"), StandardCharsets.UTF_8));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void marksItemsUsedAsModules() throws Exception {
		// Only `登录` gets a script here; `查询` stays unbound.
		scene(803, 0, CSV, null);
		TCDImageItemVo login = new TCDImageItemVo();
		login.setTimeId("2002");
		login.set_isModule(true);
		// Before any item is marked, the model is named after the drawing and has no children.
		TCDImageModelBeanVo model = (TCDImageModelBeanVo) ((Map<String, Object>) call("scriptOperBiz", "changTabNavigatorCitationModule", login)).get("tcdImageModelBeanVo");
		assertEquals("twopaths.vkd", model.getText());
		assertTrue(model.getChildren().isEmpty());

		assertEquals(true, ((Map<String, Object>) call("scriptOperBiz", "clickInsertModuleButtonAction", login)).get("flag"));
		// the unbound item 查询 is no module even when marked
		login.setTimeId("2003");
		// Marking the unbound `查询` adds nothing: the reloaded model holds only `登录`.
		call("scriptOperBiz", "clickInsertModuleButtonAction", login);
		login.setTimeId("2002");
		// the flags are in the saved binding
		call("requirementOperBiz", "clickImageBeanTableItem", drawings().get(0).getTimeId());
		model = (TCDImageModelBeanVo) ((Map<String, Object>) call("scriptOperBiz", "changTabNavigatorCitationModule", login)).get("tcdImageModelBeanVo");
		assertEquals(1, model.getChildren().size());
		TCDImageItemVo module = model.getChildren().get(0);
		assertEquals("登录", module.getText());
		// The binding made by the base class's setup is named `script0`.
		assertEquals("script0", module.getTCDScriptInfoName());
		assertEquals(Arrays.asList(CSV.split("\n")), rows(module.getChildren()));
		assertTrue(module.getChildren().get(2).isSelected());
	}

	/** The user data of an item in the scene of path p, as name=value. */
	@SuppressWarnings("unchecked")
	private List<String> userData(int p, String item) throws Exception {
		// Opens path p, makes it current, builds or opens its scene, and then reads the item's
		// user data. Passing an empty list carries no edits back to the service.
		String pathId = ((List<TCDImagePathVo>) call("sceneOperBiz", "imagetPathTreeItemOpenAction", "")).get(p).getTimeId();
		call("sceneOperBiz", "imagePathTreeItemChangeAction", pathId);
		call("restrictionOperBiz", "initRestrictionDesingAction", pathId);
		List<String> data = new ArrayList<String>();
		for (UserDataBeanVo udb : (List<UserDataBeanVo>) call("restrictionOperBiz", "sceneImageItemTableChangeAction", item, new ArrayList<Object>())) {
			data.add(udb.getName() + "=" + udb.getDefaultValue());
		}
		return data;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void rebindingRewritesScenesThatUseTheItem() throws Exception {
		scene(804, 1, "a,1,first\nb,2,second\n", "q,9,query\n");
		assertEquals(Arrays.asList("a=1", "b=2"), userData(0, "2002"));
		// kept a (new value), removed b, added c
		List<TCDCsvBeanVo> rows = (List<TCDCsvBeanVo>) pick("2002").get("csvList");
		rows.get(0).setLabelValue("11");
		rows.remove(1);
		TCDCsvBeanVo c = new TCDCsvBeanVo();
		c.setLabelName("c");
		c.setLabelValue("3");
		rows.add(c);
		assertEquals("success", call("scriptOperBiz", "bandHandelCSVToItemAction", rows, "again"));
		pick("2003");
		assertEquals("success", call("scriptOperBiz", "bandServerComponentToItemAction", 80001));
		for (int p = 0; p < 2; p++) {
			// Both paths' scenes show `a=11` and `c=3`, so rebinding updated the value of the kept
			// row, removed `b` and added `c` in every scene that uses the item.
			assertEquals(Arrays.asList("a=11", "c=3"), userData(p, "2002"));
		}
		// Binding `Trip` to `查询` fills its scene rows with the component's three parameters and
		// their default values.
		assertEquals(Arrays.asList("city=Paris", "days=3", "seat=12A"), userData(1, "2003"));
		assertEquals(Arrays.asList("2002 登录=again", "2003 查询=Trip"), items());
	}
}
