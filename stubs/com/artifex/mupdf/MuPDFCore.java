package com.artifex.mupdf;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MuPDF's MuPDFCore: opens, counts and reads the outline through Apache PDFBox.
 */
public class MuPDFCore {
    private final PDDocument document;

    public MuPDFCore(String path) throws IOException {
        document = PDDocument.load(new File(path));
    }

    public int countPages() {
        return document.getNumberOfPages();
    }

    public OutlineItem[] getOutline() throws IOException {
        List<OutlineItem> items = new ArrayList<>();
        PDOutlineNode root = document.getDocumentCatalog().getDocumentOutline();
        if (root != null) {
            addChildren(root, 0, items);
        }
        return items.toArray(new OutlineItem[0]);
    }

    private void addChildren(PDOutlineNode node, int level, List<OutlineItem> items) throws IOException {
        for (PDOutlineItem item : node.children()) {
            items.add(new OutlineItem(level, item.getTitle(), document.getPages().indexOf(item.findDestinationPage(document))));
            addChildren(item, level + 1, items);
        }
    }
}
