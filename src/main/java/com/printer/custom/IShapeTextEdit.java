/*
 * Saves one shape's text for undo. The constructor keeps the text the shape has when the edit is
 * made. Undo saves the current text before putting that text back, and redo puts the saved text
 * back; both repaint the panel.
 */
package com.printer.custom;

import com.printer.gui.DrawPanel;
import com.printer.model.IShape;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * 保存IShape中的文本modify到manager中
 */
public class IShapeTextEdit extends AbstractUndoableEdit{
	
	private static final long serialVersionUID = 1L;
	private IShape shape;
	private String text;
	private String backText;	
	private DrawPanel panel;
	
	public IShapeTextEdit(DrawPanel panel, IShape shape){
		this.shape = shape;
		this.text = shape.getText();
		this.panel = panel;
	}
	
	@Override
	public void undo() {
		super.undo();
		backText = shape.getText();
		shape.setText(text);
		panel.repaint();
	}
	
	@Override
	public void redo() {
		super.redo();
		shape.setText(backText);
		panel.repaint();
	}
}
