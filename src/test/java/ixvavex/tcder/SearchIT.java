/*
 * Exercises the search service end to end through the remote calls of AmfTestBase: make builds two
 * requirements once per class, each with a scene, test data and a bound drawing, and drop deletes
 * the requirement rows after all tests. Each search returns a root whose children are four group
 * nodes indexed 0 to 3, filled according to the four flags. Their subtrees are fetched one level
 * at a time with children, and path walks them by display name. The open and download calls then
 * take a found node's timeId plus the index of the group it came from, and backToMainFlow discards
 * the server-side search state.
 */
package ixvavex.tcder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

import com.ixvavex.manualtest.dao.module.Requirement;

import ixvavex.tcder.bean.ResultTreeNode;
import ixvavex.tcder.bean.image.vo.TCDCsvBeanVo;
import ixvavex.tcder.bean.image.vo.TCDImageBeanVo;
import ixvavex.tcder.bean.image.vo.TCDImagePathVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.bean.vo.scene.TCDSceneImageItemVo;
import jxl.Sheet;
import jxl.Workbook;

/** J18: search the bindings of the project by name and open what was found. */
public class SearchIT extends AmfTestBase {

	private static boolean made;

	/** Requirements 1400 (scene of path 1, two scripts) and 1401 (scene of path 0), each with a second drawing. */
	@Before
	public void make() throws Exception {
		if (made) {
			return;
		}
		// Clears rows left by an aborted earlier run, so the insert of the fixed ids 1400 and 1401
		// does not collide.
		sql("delete from requirement where pk_id between 1400 and 1401");
		sql("insert into requirement(pk_id, parent_id, name) values (1400, 0, 'srchReqA'), (1401, 0, 'srchReqB')");
		// The CSV text lines read name,value,description; the tests later find srchUserA and
		// srchPassA under script0 and srchKeyA under script1, so the first text goes to script0
		// and the second to script1.
		scene(1400, 1, "srchUserA,tom,the user\nsrchPassA,123,pwd\n", "srchKeyA,abc,key\n");
		// Takes no scene id, so it names the scene opened by the line before and must stay between
		// that scene call and the next one.
		call("restrictionOperBiz", "sceneNameTextInputFocusOutAction", "srchSceneA");
		// The vkd is bound as srchPlanA.vkd; group 0 lists it under that name, while the scene,
		// component and item groups show the drawing as twopaths.vkd(场景图).
		bind("srchPlanA.vkd", resource("/ixvavex/tcder/twopaths.vkd"));
		scene(1401, 0, "srchUserB,jerry,x\n");
		call("restrictionOperBiz", "sceneNameTextInputFocusOutAction", "srchSceneB");
		bind("srchPlanB.vkd", resource("/ixvavex/tcder/twopaths.vkd"));
		// Set last, so a failure part-way leaves the flag false and the next test rebuilds from
		// the delete on.
		made = true;
	}

	@AfterClass
	public static void drop() throws Exception {
		// Runs once after all tests, matching make, which builds the rows once.
		sql("delete from requirement where pk_id between 1400 and 1401");
	}

	/**
	 * The four flags choose which groups get children; the trailing 1 is passed unchanged on every
	 * search.
	 */
	private ResultTreeNode search(String text, boolean image, boolean scene, boolean component, boolean item) throws Exception {
		return (ResultTreeNode) call("searchComponentBiz", "search", text, image, scene, component, item, 1);
	}

	@SuppressWarnings("unchecked")
	private List<ResultTreeNode> children(ResultTreeNode node) throws Exception {
		// Each level is a new server call keyed by the node's group index and timeId, so nodes
		// from a cleared search can no longer be expanded.
		return (List<ResultTreeNode>) call("searchComponentBiz", "getChildrenByParentId", node.getGroupIndex(), node.getTimeId());
	}

	/** The child of the given name, or null. */
	private static ResultTreeNode find(List<ResultTreeNode> nodes, String name) {
		// Returns the first node with an exactly equal name; a later duplicate is never seen.
		for (ResultTreeNode node : nodes) {
			if (node.getName().equals(name)) {
				return node;
			}
		}
		return null;
	}

	private static List<String> names(List<ResultTreeNode> nodes) {
		List<String> names = new ArrayList<String>();
		for (ResultTreeNode node : nodes) {
			names.add(node.getName());
		}
		return names;
	}

	/** Down the tree from a group through the named nodes. */
	private ResultTreeNode path(ResultTreeNode group, String... names) throws Exception {
		ResultTreeNode node = group;
		for (String name : names) {
			// A name not found makes find return null, so a missing last name gives null while a
			// missing earlier name throws NullPointerException on the next children call.
			node = find(children(node), name);
		}
		return node;
	}

	/** A file the program serves at the given URL path. */
	private static InputStream download(String path) throws Exception {
		// Swaps the AMF endpoint path in the base URL for the served path, e.g. a base ending in
		// /tcd/messagebroker/amf becomes the same host with /tcd/file/1/tcd_tempFile/7.xls.
		return new java.net.URL(URL.replace("/tcd/messagebroker/amf", path)).openStream();
	}

	@Test
	public void findsDrawingsScenesComponentsAndTestItemsByNameInAnyCase() throws Exception {
		// Mixed case "SrCh" still finds the lower-case srch names; the component flag is off.
		ResultTreeNode root = search("SrCh", true, true, false, true);
		List<ResultTreeNode> groups = root.getChildren();
		// All four groups come back in fixed index order even when a flag is off.
		assertEquals(Arrays.asList(0, 1, 2, 3), Arrays.asList(groups.get(0).getGroupIndex(), groups.get(1).getGroupIndex(),
				groups.get(2).getGroupIndex(), groups.get(3).getGroupIndex()));
		// A disabled group keeps its place, with a count of 0 in its name and null children.
		assertEquals("组件(0)", groups.get(2).getName());
		assertNull(groups.get(2).getChildren());

		ResultTreeNode a = find(children(groups.get(0)), "srchReqA(需求)");
		assertEquals(Arrays.asList("srchPlanA.vkd(场景图)"), names(children(a)));
		assertTrue(names(children(groups.get(0))).contains("srchReqB(需求)"));
		// In the scene group the path runs requirement, then drawing, then scene; the component
		// and item groups go further down to scripts and test items.
		assertEquals(Arrays.asList("srchSceneA(场景)"), names(children(path(groups.get(1), "srchReqA(需求)", "twopaths.vkd(场景图)"))));
		ResultTreeNode scene = path(groups.get(3), "srchReqA(需求)", "twopaths.vkd(场景图)", "srchSceneA(场景)");
		assertEquals(Arrays.asList("script0(组件)", "script1(组件)"), names(children(scene)));
		assertEquals(Arrays.asList("srchUserA测试项", "srchPassA测试项"), names(children(find(children(scene), "script0(组件)"))));

		// Upper-case "SCRIPT1" with only the component flag set, so the item group reports 0.
		root = search("SCRIPT1", false, false, true, false);
		assertEquals("测试项(0)", root.getChildren().get(3).getName());
		List<ResultTreeNode> reqs = children(root.getChildren().get(2));
		// Requirement 1401's scene got only one CSV text, hence only script0, so nothing under it
		// matches script1 and it is left out.
		assertNull(find(reqs, "srchReqB(需求)"));
		assertEquals(Arrays.asList("script1(组件)"), names(children(path(root.getChildren().get(2), "srchReqA(需求)", "twopaths.vkd(场景图)", "srchSceneA(场景)"))));

		// a binding whose requirement is gone from the database is not listed
		sql("delete from requirement where pk_id = 1401");
		try {
			// Lower-case "srchplan" would match srchPlanB.vkd, so its absence shows the missing
			// requirement filters the binding out.
			assertNull(find(children(search("srchplan", true, false, false, false).getChildren().get(0)), "srchReqB(需求)"));
		} finally {
			sql("insert into requirement(pk_id, parent_id, name) values (1401, 0, 'srchReqB')");
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void opensFoundRequirementDrawingSceneComponentAndTestItem() throws Exception {
		ResultTreeNode root = search("srch", true, true, false, true);
		ResultTreeNode req = find(children(root.getChildren().get(0)), "srchReqA(需求)");
		ResultTreeNode image = children(req).get(0);
		// As in each open call in this test, the last argument equals the index of the group the
		// node was found in, here 0.
		Map<String, Object> info = (Map<String, Object>) call("searchComponentBiz", "searchReqInfoById", req.getTimeId(), 0);
		assertEquals("srchReqA", ((Requirement) info.get("req")).getName());
		TCDImageBeanVo drawing = ((List<TCDImageBeanVo>) info.get("imageList")).get(0);
		// The drawing's URL path holds the requirement id 1400 in its workspace folder and
		// prefixes the file name with the drawing's timeId.
		assertTrue(drawing.getVkdOrVsdImageUrl().endsWith("/tcd/file/1/tcd_workspace/1_1_1400/vkdDir/" + drawing.getTimeId() + "_srchPlanA.vkd"));
		String shapes = new String((byte[]) call("searchComponentBiz", "getImageDataById", req.getTimeId(), drawing.getTimeId(), 0), StandardCharsets.UTF_8);
		assertTrue(shapes.contains("<IShapeXMLData>") && shapes.contains("查询"));
		// The shape XML read through the requirement and drawing ids must equal the one read
		// through the drawing node alone.
		assertEquals(shapes, new String((byte[]) call("searchComponentBiz", "getSceneImageById", image.getTimeId(), 0), StandardCharsets.UTF_8));
		info = (Map<String, Object>) call("searchComponentBiz", "searchImageInfoById", image.getTimeId(), 0);
		assertEquals("srchPlanA.vkd", ((TCDImagePathVo) info.get("rootNode")).getSceneName());
		assertEquals(2, ((List<?>) info.get("children")).size());

		ResultTreeNode scene = path(root.getChildren().get(1), "srchReqA(需求)", "twopaths.vkd(场景图)", "srchSceneA(场景)");
		info = (Map<String, Object>) call("searchComponentBiz", "searchSceneInfoById", scene.getTimeId(), 1);
		List<String> items = new ArrayList<String>();
		for (TCDSceneImageItemVo item : (List<TCDSceneImageItemVo>) info.get("itemList")) {
			// Concatenates the step index and text, so step 1 with text 登录 becomes "1登录"; the list
			// checks both numbering and order.
			items.add(item.getIndex() + item.getImageItemText());
		}
		assertEquals(Arrays.asList("1登录", "2查询"), items);
		assertTrue(new String((byte[]) info.get("data"), StandardCharsets.UTF_8).contains("<IShapeXMLData>"));

		ResultTreeNode user = path(root.getChildren().get(3), "srchReqA(需求)", "twopaths.vkd(场景图)", "srchSceneA(场景)", "script0(组件)", "srchPassA测试项");
		info = (Map<String, Object>) call("searchComponentBiz", "searchDataInfoById", user.getTimeId(), 3);
		assertEquals("srchPassA", info.get("name"));
		assertEquals("123", ((List<DataBeanVo>) info.get("dataList")).get(0).getDataValue());
		// The exported test item data is an Excel workbook read with JXL; getCell(1, 0) is column
		// 1 of row 0, the value field 123 of the CSV line.
		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream((byte[]) info.get("exportData"))).getSheet(0);
		assertEquals("123", sheet.getCell(1, 0).getContents());

		root = search("script1", false, false, true, false);
		ResultTreeNode component = path(root.getChildren().get(2), "srchReqA(需求)", "twopaths.vkd(场景图)", "srchSceneA(场景)", "script1(组件)");
		info = (Map<String, Object>) call("searchComponentBiz", "searchComponentInfoById", component.getTimeId(), 2);
		assertEquals("script1", info.get("name"));
		assertEquals("srchKeyA", ((List<TCDCsvBeanVo>) info.get("csvList")).get(0).getLabelName());
		// The export is the component's CSV text byte for byte as given to scene in make.
		assertEquals("srchKeyA,abc,key\n", new String((byte[]) info.get("exportData"), StandardCharsets.UTF_8));
	}

	@Test
	public void downloadsCsvAndDataThenClearsSearch() throws Exception {
		ResultTreeNode root = search("srchUserB", false, false, false, true);
		ResultTreeNode user = path(root.getChildren().get(3), "srchReqB(需求)", "twopaths.vkd(场景图)", "srchSceneB(场景)", "script0(组件)", "srchUserB测试项");
		// Returns a server path to a temporary xls file, not its content, hence the fetch through
		// download.
		String xls = (String) call("searchComponentBiz", "clickDownloadDataButtonAction", user.getTimeId(), 3);
		// The message argument shows the returned path when it does not match.
		assertTrue(xls, xls.matches("/tcd/file/1/tcd_tempFile/\\d+\\.xls"));
		try (InputStream in = download(xls)) {
			assertEquals("jerry", Workbook.getWorkbook(in).getSheet(0).getCell(1, 0).getContents());
		}
		root = search("Script0", false, false, true, false);
		ResultTreeNode component = path(root.getChildren().get(2), "srchReqB(需求)", "twopaths.vkd(场景图)", "srchSceneB(场景)", "script0(组件)");
		String csv = (String) call("searchComponentBiz", "clickDownloadCSVButtonAction", component.getTimeId(), 2);
		assertTrue(csv, csv.matches("/tcd/file/1/tcd_tempFile/\\d+\\.csv"));
		// The downloaded CSV's first line is the line given for srchUserB in make, without its
		// line end.
		try (Scanner in = new Scanner(download(csv), "UTF-8")) {
			assertEquals("srchUserB,jerry,x", in.nextLine());
		}

		// Clears the server's search, so the tree from the Script0 search can no longer be
		// expanded and children must throw.
		assertEquals("_success", call("searchComponentBiz", "backToMainFlow"));
		try {
			children(root.getChildren().get(2));
			fail("the search is cleared");
		} catch (Exception e) {
			// no tree left to open
		}
	}
}
