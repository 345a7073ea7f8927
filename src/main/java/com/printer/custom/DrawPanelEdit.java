/*
 * Saves a copy of a DrawPanel's shape list and selection list so the change can be undone. The
 * constructor copies both lists as the earlier state. Undo copies the panel's current lists as the
 * later state and then puts the earlier ones back. Redo puts back the lists that undo saved, so it
 * needs undo to have run first.
 */
package com.printer.custom;

import com.printer.gui.DrawPanel;
import com.printer.model.IShape;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * <p>
 * 功能描述: Shape存储类
 * </p>
 */
public class DrawPanelEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 1L;

	protected DrawPanel panel;
	// 前一个状态
	protected List<IShape> allShapes;
	protected List<IShape> selectShapes;
	// 后一个状态
	protected List<IShape> backAllShapes;
	protected List<IShape> backSelectShapes;

	public DrawPanelEdit(DrawPanel panel) {
		this.panel = panel;
		// The ArrayList copies hold the same shape objects. Undo brings back which shapes are
		// present and their order, not the shapes' own properties.
		allShapes = new ArrayList<IShape>(panel.getAllShapes());
		selectShapes = new ArrayList<IShape>(panel.getCurrentSelectShapes());
	}

	@Override
	public void undo() {
		super.undo();
		backAllShapes = new ArrayList<IShape>(panel.getAllShapes());
		backSelectShapes = new ArrayList<IShape>(panel.getCurrentSelectShapes());

		panel.setAllShapes(allShapes);
		panel.reSetAllShapes();
		panel.getCurrentSelectShapes().clear();
		panel.setCurrentSelectShapes(selectShapes);
		panel.repaint();
	}

	@Override
	public void redo() {
		super.redo();
		panel.setAllShapes(backAllShapes);
		panel.reSetAllShapes();
		panel.getCurrentSelectShapes().clear();
		panel.setCurrentSelectShapes(backSelectShapes);
		panel.repaint();
	}
}
