package com.printer.biz;

import com.printer.gui.DrawPanel;
import com.printer.model.IShape;

import java.io.File;
import java.util.List;

import ixvavex.tcder.bean.image.TCDImageBean;

/**
 * Operations for loading, analysing and exporting shapes, from shape images, Visio files or a draw
 * panel; the export methods report success as a boolean.
 */
public interface IPrinterBiz
{
    /**
     * Interface fields are implicitly public, static and final, so this is a shared compile-time
     * constant that implementations see without a prefix; the modifiers written here add nothing.
     */
    static final boolean OPEN_VISIO = true;
    /**
     * Also fixed at true and inlined at compile time wherever it is read, so changing the value
     * requires recompiling every class that uses it.
     */
    static final boolean IS_SAVED = true;

    /**
     * load the picture of the VKD shapes into the elements
     * 
     * @param file
     *            folder
     * @return the list of shapes
     */
    public List<IShape> loadVKDShapesImage(File file);

    /**
     * export the shape to file
     * 
     * @param exportFolder
     * @param drawPanel
     * @return succeed or not
     */
    public boolean exportVKDShapesToXML(File exportFolder, DrawPanel drawPanel);

    /**
     * @param fileFolder
     * @param drawPanel
     * @return succeed or not
     */
    public boolean exportOtherShapesImage(File fileFolder, DrawPanel drawPanel);

    /**
     * To obtain multiple structures bean, including the associated fields, color
     * 
     * @param iShapeList
     * @param Path
     * @param tcdImageListFolder
     * @param wgt5DColor
     */
    public TCDImageBean getTCDImageBeanByIShaps(List<IShape> iShapeList, String Path, File tcdImageListFolder,
            String wgt5DColor);

    /**
     * @param selectFlie
     * @return 获取visio解析后的绘图元素集合List<IShape>
     */
    public List<IShape> analyseVisioFile(File selectFlie);

    /**
     * 绘制解析出visio图形
     * 
     * @param iShapes
     * @param newTCDImageLists
     */
    public boolean exportVisioShapesImage(List<IShape> iShapes, File newTCDImageLists);

    /**
     * 判断加载的vsd文件中图形元素是否有重名的，有重名的话提示无法加载
     * 
     * @param iShapes
     * @return true：允许加载，false,提示名重复
     */
    public boolean isNameAllow(List<IShape> iShapes);

    /**
     * For the details of the loading of objects and objects directly linked to get together
     * @param selectFlie
     */
    public List<IShape> getIShapeListByInitConnectRelation(File selectFlie);
}
