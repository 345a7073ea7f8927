/*
 * Declares the operations for saving a diagram's shapes as XML or as a PNG image, and for loading
 * shapes back from an XML file.
 */
package com.printer.io;

import com.printer.gui.DrawPanel;
import com.printer.model.IShape;

import java.io.File;
import java.util.List;

public interface IPrinterFile {
	boolean exportVKDShapesToXML( File file, DrawPanel drawpanel );
	boolean exportVKDShapesToXML( File file, List<IShape> list );
	boolean exportOtherShapesImage( File file, DrawPanel drawpanel );
	List<IShape> loadVKDShapesImage( File file );

}
