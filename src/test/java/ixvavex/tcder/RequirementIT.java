/*
 * Drives the requirement services through remote calls: the session config and its workspace
 * folders, paging through the requirement tree, and binding drawings to a requirement. It covers
 * .vkd and Visio .vsd uploads and the quick-start model, changing and deleting a bound drawing,
 * editing use points and refusing bad uploads. The tests use the base class helpers for calls, SQL
 * and files, and each works on its own requirement id from 701 to 704. Requirement rows that a
 * test inserts are deleted before the test and again in a finally block.
 */
package ixvavex.tcder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.ixvavex.manualtest.dao.module.Requirement;
import com.printer.biz.impl.PrinterBizImpl;
import com.snick.tc.gui.TCLang;

import ixvavex.tcder.bean.image.vo.TCDImageBeanVo;
import ixvavex.tcder.bean.image.vo.TCDImageItemVo;
import ixvavex.tcder.bean.image.vo.TCDImagePathVo;
import ixvavex.tcder.bean.image.vo.TCDReqUsePointVo;
import ixvavex.tcder.bean.vo.scene.SceneBeanVo;

/** J0 to J7: start a session and bind use-case drawings to requirements. */
public class RequirementIT extends AmfTestBase {

	/**
	 * A drawing with two paths whose items read 登录 and 查询.
	 */
	static final String DRAWING = "twopaths.vkd";

	@Test
	@SuppressWarnings("unchecked")
	public void startsSessionInItsWorkspace() throws Exception {
		// The config call takes an empty AMF object. The workspace folders it checks sit under the
		// returned project id 1.
		Map<String, Object> config = (Map<String, Object>) call("tcdpConfigOperBiz", "initDefaultConfig", new flex.messaging.io.amf.ASObject());
		assertEquals(1, config.get("projectId"));
		assertEquals("devuser/tester", config.get("userName"));
		assertEquals("zn", config.get("lang"));
		assertEquals(2, ((List<?>) config.get("exportTypeBeanList")).size());
		assertTrue(new File(WEB, "file/1/tcd_workspace").isDirectory());
		assertTrue(new File(WEB, "file/1/tcd_tempFile").isDirectory());
	}

	@Test
	public void browsesRequirementTreeLevelByLevel() throws Exception {
		// The range is cleared before the insert so that rows left by an earlier failed run cause
		// no duplicate keys.
		sql("delete from requirement where pk_id between 7000 and 7009");
		sql("insert into requirement(pk_id, parent_id, name) values (7000, 0, 'r7'), (7001, 7000, 'r7.1'), (7002, 7000, 'r7.2')");
		try {
			// The second argument is the parent id: 0 lists the top level, 7000 lists its two
			// children in order, and the leaf 7001 lists none.
			assertTrue(names(call("requirementOperBiz", "loadSubRequirements", 1, 0, 1)).contains("r7"));
			assertEquals(Arrays.asList("r7.1", "r7.2"), names(call("requirementOperBiz", "loadSubRequirements", 1, 7000, 1)));
			assertEquals(new ArrayList<String>(), names(call("requirementOperBiz", "loadSubRequirements", 1, 7001, 1)));
		} finally {
			sql("delete from requirement where pk_id between 7000 and 7009");
		}
	}

	private static List<String> names(Object requirements) {
		List<String> names = new ArrayList<String>();
		for (Object r : (List<?>) requirements) {
			names.add(((Requirement) r).getName());
		}
		return names;
	}

	@Test
	public void bindsVkdVsdAndQuickStartDrawings() throws Exception {
		assertTrue(open(701).isEmpty());
		assertTrue(new File(reqDir(701), "scriptBandInfo.xml").isFile());
		for (String dir : new String[] { "vkdDir", "imageDir", "sceneDir" }) {
			assertTrue(new File(reqDir(701), dir).isDirectory());
		}
		// bind returns the id of the new drawing, which later prefixes its stored files.
		String vkd = bind(DRAWING, resource(DRAWING));
		// a .vsd written by the Visio export of the same drawing
		PrinterBizImpl printer = new PrinterBizImpl();
		File vsd = new File("target/twopaths.vsd");
		// Exports the shapes read from the same drawing to a .vsd file in target, so both bound
		// drawings describe one model.
		printer.exportVisioShapesImage(printer.getIShapeListByInitConnectRelation(new File(getClass().getResource(DRAWING).toURI())), vsd);
		String visio = bind("twopaths.vsd", java.nio.file.Files.readAllBytes(vsd.toPath()));
		assertEquals("success", call("requirementOperBiz", "clickQuickStartBindingToRequirementAction", "zn"));

		List<TCDImageBeanVo> drawings = drawings();
		// The quick-start model is bound last and so is listed third.
		assertEquals(3, drawings.size());
		assertEquals("QuickStartModel.vkd", drawings.get(2).getImageName());
		for (String id : new String[] { vkd, visio }) {
			call("requirementOperBiz", "clickImageBeanTableItem", id);
			// The Visio round trip keeps both paths and both item texts.
			assertEquals(2, paths().size());
			assertEquals(Arrays.asList("登录", "查询"), itemTexts());
		}
		TCDImageBeanVo first = drawings.get(0);
		assertTrue(first.getVkdOrVsdImageUrl().endsWith("/tcd/file/1/tcd_workspace/1_1_701/vkdDir/" + vkd + "_" + DRAWING));
		// The upload is stored byte for byte under "<id>_<original name>".
		assertArrayEquals(resource(DRAWING), java.nio.file.Files.readAllBytes(new File(reqDir(701), "vkdDir/" + vkd + "_" + DRAWING).toPath()));
		assertTrue(new File(reqDir(701), "imageDir/" + vkd + "_twopaths.png").isFile());
		for (TCDImagePathVo path : paths(vkd)) {
			// Each path gets its own picture named after the path id, next to the one for the
			// whole drawing.
			assertTrue(new File(reqDir(701), "imageDir/" + path.getTimeId() + "_Sub_twopaths.png").isFile());
		}
		// the selected drawing comes back as its shapes XML
		String shapes = new String((byte[]) call("requirementOperBiz", "clickImageBeanTableItem", vkd), StandardCharsets.UTF_8);
		assertTrue(shapes.contains("<IShapeXMLData>") && shapes.contains("登录"));
	}

	private List<TCDImagePathVo> paths(String drawing) throws Exception {
		call("requirementOperBiz", "clickImageBeanTableItem", drawing);
		return paths();
	}

	private List<String> itemTexts() throws Exception {
		List<String> texts = new ArrayList<String>();
		for (Object item : (List<?>) call("scriptOperBiz", "loadTCDImageItemVoList")) {
			String script = ((TCDImageItemVo) item).getTCDScriptInfoName();
			// A bound script is appended as "=name", giving for example "登录=script0". An item
			// without one shows its text alone.
			texts.add(((TCDImageItemVo) item).getText() + (script == null || script.isEmpty() ? "" : "=" + script));
		}
		return texts;
	}

	@Test
	public void changesDrawingKeepingScriptsAndScenesThenDeletesIt() throws Exception {
		// The scene's id is the id of the path it was made on, and it names the .vks file that the
		// delete below removes.
		String oldPath = ((SceneBeanVo) scene(702, 0, "user,tom,the user\n").get("scene")).getTimeId();
		String old = drawings().get(0).getTimeId();
		call("requirementOperBiz", "clickImageBeanTableItem", old);

		// The same drawing under a new name is bound as a second drawing rather than replacing the
		// first.
		assertEquals("success", call("requirementOperBiz", "clickChangeUsercaseFileButtonAction", resource(DRAWING), "again.vkd", ""));
		List<TCDImageBeanVo> drawings = drawings();
		assertEquals(2, drawings.size());
		String changed = drawings.get(1).getTimeId();
		List<TCDImagePathVo> newPaths = paths(changed);
		// The script bound to 登录 in the old drawing is carried over to the item of the new
		// drawing.
		assertEquals(Arrays.asList("登录=script0", "查询"), itemTexts());
		assertTrue(newPaths.get(0).isExist());
		assertTrue(new File(reqDir(702), "sceneDir/" + newPaths.get(0).getTimeId() + ".vks").isFile());

		// Deleting the old drawing removes its stored drawing, its id folder, its picture and the
		// old path's scene. It keeps the file of the changed drawing.
		assertEquals("success", call("requirementOperBiz", "deleteBindingUsecaseFile", old));
		assertEquals(1, drawings().size());
		assertFalse(new File(reqDir(702), "vkdDir/" + old + "_" + DRAWING).exists());
		assertFalse(new File(reqDir(702), "vkdDir/" + old).exists());
		assertFalse(new File(reqDir(702), "imageDir/" + old + "_twopaths.png").exists());
		assertFalse(new File(reqDir(702), "sceneDir/" + oldPath + ".vks").exists());
		assertTrue(new File(reqDir(702), "vkdDir/" + changed + "_again.vkd").exists());
		// the carried scene shows its new path's picture
		String newPath = paths(changed).get(0).getTimeId();
		call("sceneOperBiz", "imagePathTreeItemChangeAction", newPath);
		Map<?, ?> init = (Map<?, ?>) call("restrictionOperBiz", "initRestrictionDesingAction", newPath);
		// The picture name is built from the new path id and the new file name.
		assertEquals(newPath + "_Sub_again.png", ((SceneBeanVo) init.get("scene")).getPngImagePath());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void editsUsePointsOfRequirement() throws Exception {
		sql("delete from requirement_usepoint where rqid = 703");
		open(703);
		TCDReqUsePointVo point = new TCDReqUsePointVo();
		// An empty id asks for a new row. The returned list gives the id that was assigned, and
		// resaving that id below updates the same row.
		point.setId("");
		point.setRqId("703");
		point.setUseName("check");
		point.setUseRemark("first");
		List<TCDReqUsePointVo> saved = (List<TCDReqUsePointVo>) ((Map<String, Object>) call("requirementOperBiz",
				"clickEdtiUsePointButtonAction", Arrays.asList(point))).get("reqUsePointList");
		point = saved.get(0);
		point.setUseRemark("second");
		call("requirementOperBiz", "clickEdtiUsePointButtonAction", Arrays.asList(point));
		// Exactly one row remains, holding the second remark.
		assertEquals(Arrays.asList(Arrays.asList(point.getId(), "check", "second")), query("select id, useName, useRemark from requirement_usepoint where rqid = 703"));
		// a batch that fails (here on a row without id) comes back to the client as a fault
		TCDReqUsePointVo bad = new TCDReqUsePointVo();
		bad.setRqId("703");
		assertThrows(Exception.class, () -> call("requirementOperBiz", "clickEdtiUsePointButtonAction", Arrays.asList(bad)));

		// The drawings are listed before the canvas is built, and the canvas then reports
		// requirement 703.
		drawings();
		Map<String, Object> canvas = (Map<String, Object>) call("requirementOperBiz", "initReqUsePointDesignCanvasAction");
		assertEquals(703, canvas.get("rqId"));
		assertEquals("second", ((List<TCDReqUsePointVo>) canvas.get("reqUsePointList")).get(0).getUseRemark());
		sql("delete from requirement_usepoint where rqid = 703");
	}

	@Test
	public void refusesUnknownFilesDuplicateNamesAndLaneSeparator() throws Exception {
		open(704);
		String drawing = new String(resource(DRAWING), StandardCharsets.UTF_8);
		// The message for an unknown extension has its {0} replaced by the file name.
		assertEquals(TCLang.getString("reqBiz.fileUnKnow", "zn").replace("{0}", "a.txt"),
				call("requirementOperBiz", "clickUploadUsecaseFileBindingToRequirementAction", resource(DRAWING), "a.txt", ""));
		// Renaming 查询 to 登录 gives the drawing two items with the same text.
		assertEquals(TCLang.getString("reqBiz.duplicationName", "zn"), call("requirementOperBiz",
				"clickUploadUsecaseFileBindingToRequirementAction", drawing.replace("查询", "登录").getBytes(StandardCharsets.UTF_8), "same.vkd", ""));
		String lane = "<IShape type=\"63\"><shape_id>2009</shape_id><shape_text>a:,:b</shape_text><mainShape><mainShape_x>60</mainShape_x>"
				+ "<mainShape_y>0</mainShape_y><mainShape_width>200</mainShape_width><mainShape_height>400</mainShape_height></mainShape></IShape></IShapeXMLData>";
		// A lane shape whose text contains ":," is added just before the closing tag of the shape
		// list.
		assertEquals(TCLang.getString("reqBiz.cannotCharmap", "zn"), call("requirementOperBiz",
				"clickUploadUsecaseFileBindingToRequirementAction", drawing.replace("</IShapeXMLData>", lane).getBytes(StandardCharsets.UTF_8), "lane.vkd", ""));
		// None of the three refused uploads leaves a bound drawing.
		assertTrue(drawings().isEmpty());
	}
}
