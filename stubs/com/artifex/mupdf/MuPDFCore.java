/*
 * Everything is read once in the constructor and the file is closed; nested outline entries come
 * out flattened depth-first, with level counting the depth.
 */
package com.artifex.mupdf;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MuPDF's MuPDFCore: reads the page count and outline through Apache PDFBox.
 */
public class MuPDFCore {
    private final int count;
    private final List<OutlineItem> outline = new ArrayList<>();

    public MuPDFCore(String path) throws IOException {
        try (PDDocument document = PDDocument.load(new File(path))) {
            count = document.getNumberOfPages();
            PDOutlineNode root = document.getDocumentCatalog().getDocumentOutline();
            if (root != null) {
                addChildren(document, root, 0);
            }
        }
    }

    public int countPages() {
        return count;
    }

    public OutlineItem[] getOutline() {
        return outline.toArray(new OutlineItem[0]);
    }

    private void addChildren(PDDocument document, PDOutlineNode node, int level) throws IOException {
        for (PDOutlineItem item : node.children()) {
            outline.add(new OutlineItem(level, item.getTitle(), document.getPages().indexOf(item.findDestinationPage(document))));
            addChildren(document, item, level + 1);
        }
    }
}
