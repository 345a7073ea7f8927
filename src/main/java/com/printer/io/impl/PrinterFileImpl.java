/*
 * Saves and restores diagrams of shapes: it renders a panel's shapes into a PNG sized to their
 * extent, writes a shape list to a UTF-8 XML file, and reads such a file back into new shape
 * objects. Export walks the list once, writing a type attribute, id and text for each shape, then
 * hands the geometry to a per-kind helper chosen by type. Loading mirrors this: createShapeFactory
 * builds an empty shape for the type, the shared fields are set, and a matching load helper fills
 * the geometry from the mainShape element. The element and attribute names each export helper
 * writes must stay equal to those its load helper reads, or saved files stop loading.
 */
package com.printer.io.impl;

import com.printer.gui.DrawPanel;
import com.printer.io.IPrinterFile;
import com.printer.model.IShape;
import com.printer.model.abstr.AbstractEllipseShape;
import com.printer.model.abstr.AbstractLineShape;
import com.printer.model.abstr.AbstractRectangleShape;
import com.printer.model.impl.BeginShape;
import com.printer.model.impl.ConditionShape;
import com.printer.model.impl.EndShape;
import com.printer.model.impl.HFoldLineShape;
import com.printer.model.impl.InterfaceShape;
import com.printer.model.impl.LineShape;
import com.printer.model.impl.StateShape;
import com.printer.model.impl.SwimlaneShape;
import com.printer.model.impl.VFoldLineShape;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

import ixvavex.tcder.util.Utils;

/**
 * Holds no fields besides the static logger, so one instance can serve any number of calls.
 */
public class PrinterFileImpl implements IPrinterFile{

	private static final Logger log = Logger.getLogger(PrinterFileImpl.class);
	
	/**
	 * Sizes an ARGB image to cover every shape plus a margin, paints the panel into it and saves
	 * it as PNG. It returns false only when an IOException is raised, which is logged. Pixels the
	 * panel does not paint stay transparent, because a new ARGB image starts with every pixel
	 * zero.
	 */
	public boolean exportOtherShapesImage( File file, DrawPanel drawpanel ) {
		try {
			int[] imageSize = getPictureRealSize( drawpanel );
			BufferedImage image = new BufferedImage( imageSize[0], imageSize[1], BufferedImage.TYPE_INT_ARGB );
			Graphics2D graphics2D = image.createGraphics();
			drawpanel.toPaint( graphics2D, false );
			graphics2D.dispose();
			ImageIO.write( image, "png", file );
		} catch (IOException e) {
			log.error(this.getClass() + "--->exportOtherShapesImage:" + e.getMessage() );
			e.printStackTrace();
			return false;
		}
		log.debug( "export Image -->" + file.getAbsoluteFile() );
		return true;
	}

	/**
	 * Takes the largest X and the largest Y over all the shapes' bottom-right points, truncating
	 * each to int, so the image reaches the furthest shape on each axis even when those are
	 * different shapes.
	 */
	private int[] getPictureRealSize( DrawPanel drawpanel ) {
		int[] size = new int[2];
		List<IShape> shapes = drawpanel.getAllShapes();
		for( IShape sp : shapes ) {
			Point2D maxPoint = sp.getMaxNumberByType( IShape.MAX_DOWN_RIGHT_POINT );
			if( size[0] < maxPoint.getX() ) {
				size[0] = (int)maxPoint.getX();
			}
			if( size[1] < maxPoint.getY() ) {
				size[1] = (int)maxPoint.getY();
			}
		}
		log.debug( "final max panel size = " + size[0] + " " + size[1] );
		// The margin is added once, after the loop. Example: points (120.7, 80) and (90, 200.4)
		// give 120 and 200, so the result is 170 by 250. An empty panel gives 50 by 50.
		size[0] += 50;
		size[1] += 50;
		return size;
	}

	/**
	 * Returns false when the file cannot be written.
	 */
	public boolean exportVKDShapesToXML( File file, List<IShape> datamodel ) {
		// The whole tree is built in memory before the FileOutputStream is opened, so an exception
		// thrown while building it, such as a failed cast, leaves the target file untouched.
		Document document = null;
		Element root = null;
        Element shapeRoot = null;
        Element e = null;
        OutputStreamWriter osw = null;
		try {
			document = DocumentHelper.createDocument();
			// The root gets no resolution attribute, so files written here load with
			// Utils.RESOLUTION as their resolution.
			root = document.addElement( "IShapeXMLData" );
			for( IShape shape : datamodel ) {
				shapeRoot = root.addElement( "IShape" );
				// The type is stored as an attribute because loadVKDShapesImage reads it first to
				// choose which class to instantiate.
				shapeRoot.addAttribute( "type", String.valueOf( shape.getShape_type() ) );
				e = shapeRoot.addElement( "shape_id" );
				e.setText( String.valueOf(shape.getShape_id()) );
				e = shapeRoot.addElement( "shape_text" );
				e.setText( shape.getText() );
				// Types not listed fall to default and get no mainShape. createShapeFactory
				// returns null for those same types, so the loader skips them.
				switch( shape.getShape_type() ) {
					// TYPE_CONDITION is written as an ellipse here but read by loadXMLConditionShape,
					// which expects the same four child elements.
					case IShape.TYPE_END:
					case IShape.TYPE_BEGIN:
					case IShape.TYPE_CONDITION:
					case IShape.TYPE_STATE:
						exportXMLEllipseShape( shapeRoot, (AbstractEllipseShape)shape );
						break;
					case IShape.TYPE_HFOLDLINE:
					case IShape.TYPE_VFOLDLINE:
					case IShape.TYPE_LINE:
						exportXMLLineShape( shapeRoot, (AbstractLineShape)shape );
						break;
					case IShape.TYPE_INTERFACE:
						exportXMLInterfaceShape( shapeRoot, (AbstractRectangleShape)shape);
						break;
					case IShape.TYPE_SWINLANE:
						exportXMLSwimlaneShape( shapeRoot, (AbstractRectangleShape)shape);
						break;
					default:
						break;
				}
			}
            OutputFormat format = OutputFormat.createPrettyPrint();  
            // The encoding is fixed to UTF-8 instead of the platform default, so shape_text reads
            // back the same on any machine.
            osw = new OutputStreamWriter( new FileOutputStream(file), "UTF-8");
            XMLWriter writer = new XMLWriter( osw, format );
            writer.write( document );  
            writer.flush();  
            writer.close();  
		} catch (FileNotFoundException el) {
			el.printStackTrace();
			return false;
		} catch (UnsupportedEncodingException el) {
			el.printStackTrace();
			return false;
		} catch (IOException ee) {
			ee.printStackTrace();
			return false;
		} finally {
			// 出错时也关闭文件
			if( osw != null ) {
				try {
					osw.close();
				} catch (IOException ee) {
					ee.printStackTrace();
				}
			}
		}
		return true;
	}




	public boolean exportVKDShapesToXML(File file, DrawPanel drawpanel) {
		
		// Saves every shape the panel holds by passing its full list to the list overload.
		return this.exportVKDShapesToXML( file, drawpanel.getAllShapes() );
	}

	/**
	 * Returns the shapes in document order. A SAX configuration failure or a parse failure yields
	 * an empty list, so callers cannot tell a failed read from a file that holds no shapes.
	 */
	public List<IShape> loadVKDShapesImage( File file ) {
		List<IShape> res = new ArrayList<IShape>();
        SAXReader reader = new SAXReader();
        Document document;
		try {
			// 不解析外部实体和外部 DTD
			reader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			reader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			reader.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
			document = reader.read(file);
			Element root = document.getRootElement();
			//文件中记录的分辨率，缺省使用 Utils.RESOLUTION
			String resolution = root.attributeValue( "resolution" );
			int resolutionValue = Utils.RESOLUTION;
			// A non-numeric value throws NumberFormatException, which neither catch clause
			// handles, so it reaches the caller.
			if( resolution!=null && !resolution.isEmpty() ) {
				resolutionValue = Integer.parseInt( resolution );
				
			}
			// Every child of the root is treated as a shape whatever its element name, and each
			// must carry a type attribute. Without one, attr is null and the getValue call fails.
			List<Element> shapeNodes = root.elements();
			IShape shape = null;
			for( Element shapeElement : shapeNodes ) {
				Attribute attr = shapeElement.attribute( "type" );
				// trim lets a value with surrounding spaces, such as " 3 ", parse as 3.
				int type = Integer.parseInt( attr.getValue().trim() );
				shape = this.createShapeFactory( type );
				// An element whose type is unknown is dropped entirely and never reaches the
				// result list.
				if( shape == null )
					continue;
				//配置分辨率
				shape.setResolution(resolutionValue);
				shape.setShape_type( type );
				shape.setShape_id( Long.parseLong( shapeElement.elementText( "shape_id" ) ) );
				shape.setText( shapeElement.elementText( "shape_text" ) );
				// mainShape is fetched once here and passed on, and each helper reads its own
				// child layout from it.
				Element typeElement = shapeElement.element("mainShape");
				switch( type ) {
					case IShape.TYPE_HFOLDLINE:
					case IShape.TYPE_VFOLDLINE:
					case IShape.TYPE_LINE:
						this.loadXMLLineShape( typeElement, (AbstractLineShape)shape );
						break;
					case IShape.TYPE_INTERFACE:
						this.loadXMLInterfaceShape( typeElement, (AbstractRectangleShape)shape );
						break;
					case IShape.TYPE_END:
					case IShape.TYPE_BEGIN:
					case IShape.TYPE_STATE:
						this.loadXMLEllipseShape( typeElement, (AbstractEllipseShape)shape );
						break;
					case IShape.TYPE_CONDITION:
						this.loadXMLConditionShape( typeElement, (AbstractEllipseShape)shape );
						break;
					case IShape.TYPE_SWINLANE:
						this.loadXMLSwimlaneShape( typeElement, (AbstractRectangleShape)shape );
						break;
					default:
						break;		
				}
				res.add( shape );
			}
		} catch (DocumentException e) {
			log.debug(e.getMessage());
			return new ArrayList<IShape>();
		} catch (SAXException e) {
			log.debug(e.getMessage());
			return new ArrayList<IShape>();
		}
		return res;
	}

	/**
	 * Writes the ellipse bounds as four child elements of a new mainShape; loadXMLEllipseShape and
	 * loadXMLConditionShape read back these same four names. Example: bounds 10, 20, 30, 40 are
	 * written as the texts 10.0, 20.0, 30.0 and 40.0.
	 */
	protected void exportXMLEllipseShape( Element root, AbstractEllipseShape shape ) {
		Element mainShape, mainShape_x, mainShape_y, mainShape_width, mainShape_height;
		mainShape = root.addElement( "mainShape" );
		mainShape_x = mainShape.addElement( "mainShape_x" );
		mainShape_x.setText( String.valueOf( shape.getEllipse().x ) );
		mainShape_y = mainShape.addElement( "mainShape_y" );
		mainShape_y.setText( String.valueOf( shape.getEllipse().y ) );
		mainShape_width = mainShape.addElement( "mainShape_width" );
		mainShape_width.setText( String.valueOf( shape.getEllipse().width ) );
		mainShape_height = mainShape.addElement( "mainShape_height" );
		mainShape_height.setText( String.valueOf( shape.getEllipse().height ) );
	}

	/**
	 * Unlike the box shapes, a line keeps its endpoints as attributes on an mline child of
	 * mainShape, not as element text.
	 */
	protected void exportXMLLineShape( Element root, AbstractLineShape shape ) {
		Element mainShape, mline;
		mainShape = root.addElement("mainShape");
		mline = mainShape.addElement( "mline" );
		this.addLine2DPoint( shape.getMline(), mline );
	}
	
	/**
	 * Uses the same four element names as the ellipse layout, taken from the rectangle;
	 * loadXMLSwimlaneShape reads them back.
	 */
	protected void exportXMLSwimlaneShape( Element root, AbstractRectangleShape shape ) {
		Element mainShape, mainShape_x, mainShape_y, mainShape_width, mainShape_height;
		mainShape = root.addElement( "mainShape" );
		mainShape_x = mainShape.addElement( "mainShape_x" );
		mainShape_x.setText( String.valueOf( shape.getRectangle().x ) );
		mainShape_y = mainShape.addElement( "mainShape_y" );
		mainShape_y.setText( String.valueOf( shape.getRectangle().y ) );
		mainShape_width = mainShape.addElement( "mainShape_width" );
		mainShape_width.setText( String.valueOf( shape.getRectangle().width ) );
		mainShape_height = mainShape.addElement( "mainShape_height" );
		mainShape_height.setText( String.valueOf( shape.getRectangle().height ) );
	}
	
	/**
	 * Has the same layout as the swimlane export; loadXMLInterfaceShape is its reader.
	 */
	protected void exportXMLInterfaceShape( Element root, AbstractRectangleShape shape ) {
		Element mainShape, mainShape_x, mainShape_y, mainShape_width, mainShape_height;
		mainShape = root.addElement( "mainShape" );
		mainShape_x = mainShape.addElement( "mainShape_x" );
		mainShape_x.setText( String.valueOf( shape.getRectangle().x ) );
		mainShape_y = mainShape.addElement( "mainShape_y" );
		mainShape_y.setText( String.valueOf( shape.getRectangle().y ) );
		mainShape_width = mainShape.addElement( "mainShape_width" );
		mainShape_width.setText( String.valueOf( shape.getRectangle().width ) );
		mainShape_height = mainShape.addElement( "mainShape_height" );
		mainShape_height.setText( String.valueOf( shape.getRectangle().height ) );
	}
	
	/**
	 * Example: a line from (10, 20) to (30, 40) gives line_x1="10.0", line_x2="30.0",
	 * line_y1="20.0" and line_y2="40.0". loadXMLLineShape relies on these attribute names, not on
	 * their order.
	 */
	protected void addLine2DPoint( Line2D.Double line, Element lineElement ) {
		lineElement.addAttribute( "line_x1", String.valueOf( line.x1 ) );
		lineElement.addAttribute( "line_x2", String.valueOf( line.x2 ) );
		lineElement.addAttribute( "line_y1", String.valueOf( line.y1 ) );
		lineElement.addAttribute( "line_y2", String.valueOf( line.y2 ) );
	}
	/**
	 * Assigns the parsed values to the four bounds fields of the object getEllipse returns. Each
	 * element must exist and hold a number; otherwise the parse throws, and the loader's catch
	 * clauses do not handle it.
	 */
	protected void loadXMLEllipseShape( Element mainShape, AbstractEllipseShape shape ) {
		shape.getEllipse().x = Double.parseDouble( mainShape.elementText("mainShape_x") );
		shape.getEllipse().y = Double.parseDouble( mainShape.elementText("mainShape_y") );
		shape.getEllipse().width = Double.parseDouble( mainShape.elementText("mainShape_width") );
		shape.getEllipse().height = Double.parseDouble( mainShape.elementText("mainShape_height") );
	}
	/**
	 * Reads the four endpoint attributes that addLine2DPoint writes. A missing mline element or
	 * attribute leaves a null that is dereferenced here.
	 */
	protected void loadXMLLineShape( Element mainShape, AbstractLineShape shape ) {
		Element mline = mainShape.element( "mline" );
		shape.getMline().x1 = Double.parseDouble( mline.attribute( "line_x1" ).getValue() );
		shape.getMline().x2 = Double.parseDouble( mline.attribute( "line_x2" ).getValue() );
		shape.getMline().y1 = Double.parseDouble( mline.attribute( "line_y1" ).getValue() );
		shape.getMline().y2 = Double.parseDouble( mline.attribute( "line_y2" ).getValue() );
	}
	/**
	 * Reads back exactly the four elements that exportXMLSwimlaneShape writes.
	 */
	protected void loadXMLSwimlaneShape( Element mainShape, AbstractRectangleShape shape ) {
		shape.getRectangle().x = Double.parseDouble( mainShape.elementText("mainShape_x") );
		shape.getRectangle().y = Double.parseDouble( mainShape.elementText("mainShape_y") );
		shape.getRectangle().width = Double.parseDouble( mainShape.elementText("mainShape_width") );
		shape.getRectangle().height = Double.parseDouble( mainShape.elementText("mainShape_height") );
	}
	/**
	 * Parses the same four elements as loadXMLSwimlaneShape, for interface shapes.
	 */
	private void loadXMLInterfaceShape( Element mainShape, AbstractRectangleShape shape ) {
		shape.getRectangle().x = Double.parseDouble( mainShape.elementText("mainShape_x") );
		shape.getRectangle().y = Double.parseDouble( mainShape.elementText("mainShape_y") );
		shape.getRectangle().width = Double.parseDouble( mainShape.elementText("mainShape_width") );
		shape.getRectangle().height = Double.parseDouble( mainShape.elementText("mainShape_height") );
	}
	/**
	 * Reads the ellipse layout that exportXMLEllipseShape writes for TYPE_CONDITION, parsing it
	 * the same way loadXMLEllipseShape does.
	 */
	private void loadXMLConditionShape( Element mainShape, AbstractEllipseShape shape ) {
		shape.getEllipse().x = Double.parseDouble( mainShape.elementText("mainShape_x") );
		shape.getEllipse().y = Double.parseDouble( mainShape.elementText("mainShape_y") );
		shape.getEllipse().width = Double.parseDouble( mainShape.elementText("mainShape_width") );
		shape.getEllipse().height = Double.parseDouble( mainShape.elementText("mainShape_height") );
	}
	
	/**
	 * Maps a stored type code to a new, empty instance of its concrete class. Any other code is
	 * logged at debug level and returns null, which the loader treats as "skip this element".
	 */
	private IShape createShapeFactory( int type ){
		switch( type ) {
			case IShape.TYPE_HFOLDLINE:
				return new HFoldLineShape();
			case IShape.TYPE_VFOLDLINE:
				return new VFoldLineShape();
			case IShape.TYPE_SWINLANE:
				return new SwimlaneShape();
			case IShape.TYPE_LINE:
				return new LineShape();
			case IShape.TYPE_CONDITION:
				return new ConditionShape();
			case IShape.TYPE_STATE:
				return new StateShape();
			case IShape.TYPE_INTERFACE:
				return new InterfaceShape();
			case IShape.TYPE_BEGIN:
				return new BeginShape();
			case IShape.TYPE_END:
				return new EndShape();
			default:
				log.debug( "createShapeFactory: 未知类型 = " + type);
				return null;
		}
	}
}
