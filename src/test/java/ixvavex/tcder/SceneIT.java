/*
 * Integration tests for the scene service, working on requirements prepared by the base class with
 * the two-item drawing bound. `paths` lists the drawing's paths, and `select` makes one path
 * current and returns its map, which holds `list`, `data` and optionally `exportData`. The tests
 * cover path states, keeping step descriptions, the exported sheet (read with jxl), renaming, and
 * calls that fail without an exception.
 */
package ixvavex.tcder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.snick.tc.gui.TCLang;

import ixvavex.tcder.bean.image.vo.TCDImagePathVo;
import ixvavex.tcder.bean.vo.scene.TCDSceneImageItemVo;
import jxl.Sheet;
import jxl.Workbook;

/** J9: browse the paths of a drawing as scenes, export a path's steps, rename scenes, keep step descriptions. */
public class SceneIT extends AmfTestBase {

	@SuppressWarnings("unchecked")
	private Map<String, Object> select(String pathId) throws Exception {
		// Selecting a path also sets the path that later calls such as
		// `initRestrictionDesingAction` work on.
		return (Map<String, Object>) call("sceneOperBiz", "imagePathTreeItemChangeAction", pathId);
	}

	@Test
	public void listsPathsWithSceneStateAndUnboundItems() throws Exception {
		scene(900, 0, "user,tom,the user\n");
		List<TCDImagePathVo> paths = paths();
		TCDImagePathVo opened = paths.get(0), other = paths.get(1);
		assertTrue(opened.isExist() && opened.isFillFull() && opened.getNeedFileImageItemList().isEmpty());
		// A scene that has not been renamed takes the path's time id as its name.
		assertEquals(opened.getTimeId(), opened.getSceneName());
		assertEquals(TCLang.getString("sceneBean.modified", "zn"), opened.getSceneType());
		assertFalse(other.isExist() || other.isFillFull());
		assertEquals(TCLang.getString("sceneBean.new", "zn"), other.getSceneType());
		// Each item with no binding is listed as the localized state label in brackets, followed
		// by the item's text.
		assertEquals(Arrays.asList("[" + TCLang.getString("tcdImageItem.state", "zn") + "]查询"), other.getNeedFileImageItemList());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void keepsDescriptionsAndExportsStepsWithPicture() throws Exception {
		scene(901, 1, "user,tom,the user\n", "key,a,the key\n");
		String pathId = paths().get(1).getTimeId();
		List<TCDSceneImageItemVo> items = (List<TCDSceneImageItemVo>) select(pathId).get("list");
		assertEquals(Arrays.asList("登录", "查询"), Arrays.asList(items.get(0).getImageItemText(), items.get(1).getImageItemText()));
		items.get(1).setDescription("look up");
		// `true` means the path id was found and its items were stored.
		assertEquals(true, call("sceneOperBiz", "saveScenePath", items, pathId));
		// reloaded from the binding file
		call("requirementOperBiz", "clickImageBeanTableItem", drawings().get(0).getTimeId());

		Map<String, Object> selected = select(pathId);
		items = (List<TCDSceneImageItemVo>) selected.get("list");
		assertEquals(2, items.get(1).getIndex());
		assertEquals("look up", items.get(1).getDescription());
		String drawing = drawings().get(0).getTimeId();
		// `data` holds the exact bytes of the drawing file kept under `vkdDir`.
		assertArrayEquals(Files.readAllBytes(new File(reqDir(901), "vkdDir/" + drawing).toPath()), (byte[]) selected.get("data"));
		// `exportData` is an Excel workbook. Its first row holds the four headers, then there is
		// one row per item: step number, an empty subsystem, the item text and its description.
		Workbook book = Workbook.getWorkbook(new ByteArrayInputStream((byte[]) selected.get("exportData")));
		Sheet sheet = book.getSheet(0);
		List<String> cells = new ArrayList<String>();
		for (int row = 0; row < sheet.getRows(); row++) {
			for (int col = 0; col < 4; col++) {
				cells.add(sheet.getCell(col, row).getContents());
			}
		}
		assertEquals(Arrays.asList(TCLang.getString("tcdImagePath.step", "zn"), TCLang.getString("tcdImagePath.subSystem", "zn"),
				TCLang.getString("tcdImagePath.name", "zn"), TCLang.getString("tcdImagePath.desc", "zn"),
				"1", "", "登录", "", "2", "", "查询", "look up"), cells);
		assertEquals(1, sheet.getNumberOfImages());
		// The single picture in the sheet is the path's PNG under `imageDir`, named
		// `<pathId>_Sub_twopaths.png`.
		assertArrayEquals(Files.readAllBytes(new File(reqDir(901), "imageDir/" + pathId + "_Sub_twopaths.png").toPath()),
				sheet.getDrawing(0).getImageData());
		book.close();
	}

	@Test
	public void renamesSceneAndItsFile() throws Exception {
		scene(902, 1, "user,tom,the user\n", "key,a,the key\n");
		List<TCDImagePathVo> paths = paths();
		String without = paths.get(0).getTimeId(), with = paths.get(1).getTimeId();
		// The argument order is the new name first, then the path id.
		assertEquals("success", call("sceneOperBiz", "reNameScene", "查找", with));
		assertEquals("success", call("sceneOperBiz", "reNameScene", "仅登录", without));
		// the interface's order (id, name) finds no path and changes nothing
		assertEquals("success", call("sceneOperBiz", "reNameScene", with, "别名"));
		// the descriptions are kept on the path: the open scene is not written back over its rename
		assertEquals(true, call("sceneOperBiz", "saveScenePath", new ArrayList<TCDSceneImageItemVo>(), with));
		// reloaded from the binding file
		call("requirementOperBiz", "clickImageBeanTableItem", drawings().get(0).getTimeId());
		paths = paths();
		assertEquals(Arrays.asList("仅登录", "查找"), Arrays.asList(paths.get(0).getSceneName(), paths.get(1).getSceneName()));
		// The renamed path that has a scene gets the new name written into its `.vks` file.
		assertTrue(new String(Files.readAllBytes(new File(reqDir(902), "sceneDir/" + with + ".vks").toPath()), "UTF-8").contains("查找"));
		// The other path has no scene file, so its name is kept only on the path.
		assertFalse(new File(reqDir(902), "sceneDir/" + without + ".vks").exists());
		// a scene made after the rename takes the path's name
		select(without);
		// Creating the scene after the rename makes it take the path's new name rather than its
		// time id.
		call("restrictionOperBiz", "initRestrictionDesingAction", without);
		assertEquals("仅登录", paths().get(0).getSceneName());
	}

	@Test
	public void failsSilentlyOnUnknownPathOrMissingPicture() throws Exception {
		scene(903, 0, "user,tom,the user\n");
		String pathId = paths().get(0).getTimeId();
		// An unknown path id returns `false` rather than throwing.
		assertEquals(false, call("sceneOperBiz", "saveScenePath", Arrays.asList(new TCDSceneImageItemVo()), "nope"));
		// With the picture deleted, selecting the path still returns its items but leaves out
		// `exportData`.
		assertTrue(new File(reqDir(903), "imageDir/" + pathId + "_Sub_twopaths.png").delete());
		Map<String, Object> selected = select(pathId);
		assertEquals(1, ((List<?>) selected.get("list")).size());
		assertFalse(selected.containsKey("exportData"));
	}
}
