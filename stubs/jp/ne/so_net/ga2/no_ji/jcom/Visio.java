/*
 * Stand-in for Microsoft Visio, the host program that JCom reaches by the ProgID
 * "Visio.Application". Application, documents, pages, shapes and their cells are kept in memory
 * and answer only the members that PrinterBizImpl.analyseVisioFile and VisioAgent use, from what
 * was put there; names are not case-sensitive, as in COM. A document is saved to and opened from
 * a plain text file (java.util.Properties) of its properties, pages, shapes and cells. A stencil
 * opened with OpenEx serves a master for any name asked for.
 */
package jp.ne.so_net.ga2.no_ji.jcom;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

class Visio {

	/** 自动化对象:属性按小写名字存取,子类另答其方法 */
	static class Obj {
		final Map<String, Object> props = new HashMap<String, Object>();

		Object get(String name, Object[] args) throws JComException {
			if (!props.containsKey(name)) {
				throw new JComException("Unknown name: " + name);
			}
			return props.get(name);
		}

		/**
		 * Any name is stored and read back, where Visio rejects properties it does not define.
		 */
		void put(String name, Object value) {
			props.put(name, value);
		}
	}

	static class App extends Obj {
		App() {
			// Fixed, unlike Visio, which reports its installed version.
			props.put("version", "12.0");
			props.put("documents", new Documents());
		}

		@Override
		Object get(String name, Object[] args) throws JComException {
			// Quit closes nothing here, unlike Visio.
			return "quit".equals(name) ? null : super.get(name, args);
		}
	}

	static class Documents extends Obj {
		@Override
		Object get(String name, Object[] args) throws JComException {
			// Arguments are ignored, so no template or stencil file is read, unlike Visio.
			if ("add".equals(name) || "openex".equals(name)) {
				return new Doc();
			}
			return "open".equals(name) ? Doc.open(args[0].toString()) : super.get(name, args);
		}
	}

	/** Pages、Shapes集合,序号从1起 */
	static class Items<T extends Obj> extends Obj {
		final List<T> list = new ArrayList<T>();

		@Override
		Object get(String name, Object[] args) throws JComException {
			if ("count".equals(name)) {
				return Integer.valueOf(list.size());
			}
			// Only numeric indexes work here; Visio also accepts names.
			return "item".equals(name) ? list.get(((Number) args[0]).intValue() - 1) : super.get(name, args);
		}
	}

	static class Masters extends Obj {
		@Override
		Object get(String name, Object[] args) throws JComException {
			return "item".equals(name) ? new Obj() : super.get(name, args);
		}
	}

	static class Doc extends Obj {
		final Items<Page> pages = new Items<Page>();
		String path;

		Doc() {
			page(1);
		}

		Page page(int index) {
			while (pages.list.size() < index) {
				pages.list.add(new Page());
			}
			return pages.list.get(index - 1);
		}

		@Override
		Object get(String name, Object[] args) throws JComException {
			if ("pages".equals(name)) {
				return pages;
			} else if ("masters".equals(name)) {
				return new Masters();
			} else if ("saveas".equals(name)) {
				path = args[0].toString();
				save();
				return null;
			} else if ("save".equals(name) && path != null) {
				save();
				return null;
			}
			return super.get(name, args);
		}

		void save() throws JComException {
			Properties file = new Properties();
			putAll(file, "doc.", props);
			for (int p = 1; p <= pages.list.size(); p++) {
				Page page = pages.list.get(p - 1);
				putAll(file, "page." + p + ".cell.", page.sheet.cells);
				for (int s = 1; s <= page.shapes.list.size(); s++) {
					Shape shape = page.shapes.list.get(s - 1);
					putAll(file, "page." + p + ".shape." + s + ".prop.", shape.props);
					putAll(file, "page." + p + ".shape." + s + ".cell.", shape.cells);
				}
			}
			try (Writer w = new OutputStreamWriter(new FileOutputStream(path), "UTF-8")) {
				file.store(w, "Visio stand-in drawing");
			} catch (IOException e) {
				throw new JComException(e.getMessage());
			}
		}

		private static void putAll(Properties file, String prefix, Map<String, Object> values) {
			for (Map.Entry<String, Object> e : values.entrySet()) {
				file.setProperty(prefix + e.getKey(), String.valueOf(e.getValue()));
			}
		}

		static Doc open(String path) throws JComException {
			Properties file = new Properties();
			try (Reader r = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
				file.load(r);
			} catch (IOException e) {
				throw new JComException(e.getMessage());
			}
			Doc doc = new Doc();
			doc.path = path;
			for (String key : file.stringPropertyNames()) {
				String value = file.getProperty(key);
				String[] k = key.split("\\.", 4);
				if ("doc".equals(k[0])) {
					doc.props.put(key.substring(4), value);
					continue;
				}
				Page page = doc.page(Integer.parseInt(k[1]));
				if ("cell".equals(k[2])) {
					page.sheet.cells.put(k[3], value);
				} else {
					String[] s = k[3].split("\\.", 3);
					Shape shape = page.shape(Integer.parseInt(s[0]));
					("prop".equals(s[1]) ? shape.props : shape.cells).put(s[2], value);
				}
			}
			return doc;
		}
	}

	static class Page extends Obj {
		final Items<Shape> shapes = new Items<Shape>();
		final Shape sheet = new Shape("ThePage");

		Shape shape(int index) {
			while (shapes.list.size() < index) {
				shapes.list.add(new Shape("Sheet." + (shapes.list.size() + 1)));
			}
			return shapes.list.get(index - 1);
		}

		@Override
		Object get(String name, Object[] args) throws JComException {
			if ("shapes".equals(name)) {
				return shapes;
			} else if ("pagesheet".equals(name)) {
				return sheet;
			}
			// Master and position are ignored and a blank shape is appended, where Visio drops a
			// copy of the master at that point.
			return "drop".equals(name) ? shape(shapes.list.size() + 1) : super.get(name, args);
		}
	}

	static class Shape extends Obj {
		final Map<String, Object> cells = new HashMap<String, Object>();

		Shape(String name) {
			props.put("name", name);
			props.put("nameid", name);
			for (String p : new String[] { "text", "data1", "data2", "data3" }) {
				props.put(p, "");
			}
		}

		@Override
		Object get(String name, Object[] args) throws JComException {
			return "cells".equals(name) ? new Cell(this, args[0].toString()) : super.get(name, args);
		}
	}

	/** 单元格:公式存于所属图形;GlueTo把本单元格粘到另一图形的连接点 */
	static class Cell extends Obj {
		final Shape shape;
		final String name;
		final String key;

		Cell(Shape shape, String name) {
			this.shape = shape;
			this.name = name;
			this.key = name.toLowerCase();
		}

		@Override
		Object get(String n, Object[] args) throws JComException {
			if ("formula".equals(n)) {
				if (!shape.cells.containsKey(key)) {
					// Unwritten cells throw here, though Visio's built-in cells such as PinX
					// always have formulas.
					throw new JComException("No cell " + name);
				}
				return shape.cells.get(key);
			} else if ("glueto".equals(n)) {
				Cell to = (Cell) args[0];
				String s = to.shape.props.get("name") + "!";
				// Only the formula text is stored; Visio would also move the endpoint.
				shape.cells.put(key, "PAR(PNT(" + s + to.name + "," + s + to.name.replace(".X", ".Y") + "))");
				return null;
			}
			return super.get(n, args);
		}

		@Override
		void put(String n, Object value) {
			if ("formula".equals(n)) {
				shape.cells.put(key, String.valueOf(value));
			} else {
				super.put(n, value);
			}
		}
	}
}
