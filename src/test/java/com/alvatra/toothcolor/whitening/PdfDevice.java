package com.alvatra.toothcolor.whitening;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The device's part of a report, which Robolectric lacks: a WebView that lays out like any view and,
 * once its page has loaded, measures as tall as the page (one of {@link #PAGE_HEIGHT} px here; its
 * drawing stays the WebView's own, which draws nothing here), and a PdfDocument whose pages are
 * canvases and which writes them as a PDF file of those page sizes.
 */
public class PdfDevice {
    static final int PAGE_HEIGHT = 1600;

    @Implements(WebView.class)
    public static class LoadedWebView extends ShadowWebView {
        @RealObject
        WebView real;

        @Implementation
        protected void onMeasure(int width, int height) {
            reflector(ViewDirect.class, real).setMeasuredDimension(View.MeasureSpec.getSize(width), PAGE_HEIGHT);
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(ViewDirect.class, real).setFrame(left, top, right, bottom);
        }
    }

    @ForType(View.class)
    interface ViewDirect {
        void setMeasuredDimension(int width, int height);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implements(PdfDocument.class)
    public static class Pdf {
        private final List<PdfDocument.PageInfo> pages = new ArrayList<>();

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class, from(Canvas.class, canvas), from(PdfDocument.PageInfo.class, info));
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
            pages.add(page.getInfo());
        }

        /** A PDF with one page object per finished page, of its size. */
        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            List<String> objects = new ArrayList<>();
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < pages.size(); i++) kids.append(3 + i).append(" 0 R ");
            objects.add("<< /Type /Catalog /Pages 2 0 R >>");
            objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
            for (PdfDocument.PageInfo p : pages)
                objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + p.getPageWidth() + " " + p.getPageHeight() + "] >>");
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
            for (int i = 0; i < objects.size(); i++) {
                xref.append(String.format("%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
            }
            int start = pdf.length();
            pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
            out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
        }
    }
}
