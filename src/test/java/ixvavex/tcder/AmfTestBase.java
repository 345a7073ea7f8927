package ixvavex.tcder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.validators.ClassDeserializationValidator;
import ixvavex.tcder.bean.image.vo.TCDImageBeanVo;
import ixvavex.tcder.bean.image.vo.TCDImagePathVo;

/**
 * One AMF session against the started program, as the Flex client holds it; it starts with
 * initDefaultConfig (project 1, user devuser/tester, language zn).
 */
public abstract class AmfTestBase {

	/**
	 * The port comes from the system property tcd.port and defaults to 8400.
	 */
	protected static final String URL = "http://127.0.0.1:" + System.getProperty("tcd.port", "8400")
			+ "/tcd/messagebroker/amf";

	/** The web folder of the started program. */
	protected static final File WEB = new File("target/tcd");

	protected AMFConnection amf;

	@Before
	public void connect() throws Exception {
		// the client side takes the program's beans, as the Flex client maps them
		SerializationContext context = new SerializationContext();
		ClassDeserializationValidator validator = new ClassDeserializationValidator();
		// Only classes whose names match these patterns are deserialized from replies; the
		// patterns are regular expressions, hence the escaped dot.
		validator.addAllowClassPattern("ixvavex\\..*");
		validator.addAllowClassPattern("com\\..*");
		context.setDeserializationValidator(validator);
		// The context is installed as the current one as well as being passed to connect.
		SerializationContext.setSerializationContext(context);
		amf = new AMFConnection();
		amf.connect(URL, context);
		// Every test starts from the default configuration, with project 1 and language zn.
		call("tcdpConfigOperBiz", "initDefaultConfig", new ASObject());
	}

	@After
	public void close() {
		amf.close();
	}

	protected Object call(String destination, String method, Object... args) throws Exception {
		// The remote name is "destination.method", for example
		// "scriptOperBiz.importCSVFileAction".
		return amf.call(destination + "." + method, args);
	}

	/** Folder of a requirement's binding (connection type 1, project 1). */
	protected static File reqDir(int rid) {
		// For example, rid 1302 gives file/1/tcd_workspace/1_1_1302.
		return new File(WEB, "file/1/tcd_workspace/1_1_" + rid);
	}

	/** The session's requirement. */
	protected int rid;

	/** Opens requirement rid afresh: its binding folder of an earlier run is removed first. */
	protected List<TCDImageBeanVo> open(int rid) throws Exception {
		this.rid = rid;
		if (reqDir(rid).exists()) {
			try (Stream<Path> files = Files.walk(reqDir(rid).toPath())) {
				// Reverse order deletes files before the folders that hold them, since a folder
				// that still has entries cannot be deleted; failed deletes are ignored.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		return drawings();
	}

	/** The drawings bound to the session's requirement, as loadSubImageBeanAndSceneVo lists them. */
	@SuppressWarnings("unchecked")
	protected List<TCDImageBeanVo> drawings() throws Exception {
		Map<String, Object> result = (Map<String, Object>) call("requirementOperBiz", "loadSubImageBeanAndSceneVo", 1, rid, 1);
		return (List<TCDImageBeanVo>) result.get("imageBeanList");
	}

	/** Uploads a drawing to the session's requirement and selects it; returns its bean's id. */
	protected String bind(String name, byte[] content) throws Exception {
		Object result = call("requirementOperBiz", "clickUploadUsecaseFileBindingToRequirementAction", content, name, "");
		// Any reply other than "success" fails the test, with the reply as the message.
		if (!"success".equals(result)) {
			throw new AssertionError(result);
		}
		List<TCDImageBeanVo> list = drawings();
		// The new upload is taken to be the last drawing in the list.
		String id = list.get(list.size() - 1).getTimeId();
		call("requirementOperBiz", "clickImageBeanTableItem", id);
		return id;
	}

	/**
	 * A scene of the drawing twopaths.vkd bound afresh to requirement rid: the items 登录 (2002)
	 * and 查询 (2003) get the scripts of the given CSV texts ("name,value,description" lines, null
	 * for none), then path 0 (登录) or 1 (登录, 查询) is selected and its scene opened by
	 * initRestrictionDesingAction, whose result comes back.
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> scene(int rid, int path, String... scripts) throws Exception {
		open(rid);
		bind("twopaths.vkd", resource("/ixvavex/tcder/twopaths.vkd"));
		String[] items = { "2002", "2003" };
		// scripts[i] belongs to items[i], so at most two scripts may be given.
		for (int i = 0; i < scripts.length; i++) {
			if (scripts[i] != null) {
				call("scriptOperBiz", "loadTCDCsvBeanListAndImageByTCDScriptInfoId", items[i]);
				Object rows = call("scriptOperBiz", "importCSVFileAction", scripts[i].getBytes("UTF-8"));
				call("scriptOperBiz", "bandHandelCSVToItemAction", rows, "script" + i);
			}
		}
		// Path 0 holds 登录 alone, and path 1 holds 登录 and 查询.
		String pathId = paths().get(path).getTimeId();
		call("sceneOperBiz", "imagePathTreeItemChangeAction", pathId);
		return (Map<String, Object>) call("restrictionOperBiz", "initRestrictionDesingAction", pathId);
	}

	/** The paths of the selected drawing, as imagetPathTreeItemOpenAction lists them. */
	@SuppressWarnings("unchecked")
	protected List<TCDImagePathVo> paths() throws Exception {
		return (List<TCDImagePathVo>) call("sceneOperBiz", "imagetPathTreeItemOpenAction", "");
	}

	protected static byte[] resource(String name) throws Exception {
		return Files.readAllBytes(Paths.get(AmfTestBase.class.getResource(name).toURI()));
	}

	private static Connection database() throws Exception {
		Properties db = new Properties();
		try (InputStream in = AmfTestBase.class.getResourceAsStream("/db.properties")) {
			db.load(in);
		}
		// db.schema holds a {0} placeholder, which is filled with project id 1.
		String url = db.getProperty("db.url") + db.getProperty("db.schema").replace("{0}", "1");
		return DriverManager.getConnection(url, db.getProperty("db.user"), db.getProperty("db.password"));
	}

	/** Runs SQL with parameters in the schema of project 1. */
	protected static void sql(String sql, Object... params) throws Exception {
		// Also serves for updates: execute then returns false and no rows are read.
		query(sql, params);
	}

	/** Runs SQL with parameters in the schema of project 1; the rows of a query, as text. */
	protected static List<List<String>> query(String sql, Object... params) throws Exception {
		List<List<String>> rows = new ArrayList<List<String>>();
		try (Connection conn = database(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				// JDBC parameters are numbered from 1.
				ps.setObject(i + 1, params[i]);
			}
			if (ps.execute()) {
				ResultSet rs = ps.getResultSet();
				while (rs.next()) {
					List<String> row = new ArrayList<String>();
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
						// Columns are numbered from 1, and every value is read as text, with SQL
						// NULL becoming null.
						row.add(rs.getString(i));
					}
					rows.add(row);
				}
			}
		}
		return rows;
	}
}
