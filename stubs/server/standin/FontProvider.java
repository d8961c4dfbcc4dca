package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the downloadable-font provider of Google Play services (authority
 * com.google.android.gms.fonts) that the app's FontRequest names. It answers the query
 * "name=...&weight=..." with one font per name of the app's font list, in the columns
 * FontsContract reads, and opens it as a file: a copy, under the name asked for, of a font
 * that Robolectric's native runtime ships on the class path (the nearest in kind where the
 * runtime has no face of that name). Each name's face stands for weight 400; another weight
 * moves as far from it to the nearest face of that family, whose weight the row reports (a
 * family of one face keeps it). The test host
 * registers it (ShadowMyApp).
 */
public class FontProvider extends ContentProvider {
    /** Name asked for, then the runtime's font it is a copy of. */
    private static final List<String[]> FONTS = Arrays.asList(
        new String[] {"Roboto", "Roboto-Regular"}, new String[] {"Open Sans", "SourceSansPro-Regular"},
        new String[] {"Lato", "Lato-Regular"}, new String[] {"Montserrat", "Rubik-Regular"},
        new String[] {"Oswald", "RobotoCondensed-Regular"}, new String[] {"Poppins", "Rubik-Medium"},
        new String[] {"Raleway", "Roboto-Light"}, new String[] {"Merriweather", "ArbutusSlab-Regular"},
        new String[] {"Playfair Display", "Arvo-Regular"}, new String[] {"Pacifico", "ComingSoon"},
        new String[] {"Dancing Script", "DancingScript-Regular"}, new String[] {"Lobster", "DancingScript-Bold"},
        new String[] {"Nunito", "Lato-Medium"}, new String[] {"Quicksand", "Roboto-Thin"},
        new String[] {"Bebas Neue", "RobotoCondensed-Bold"});

    /** The runtime's face styles and their weights. */
    private static final String[] STYLES = {"Thin", "Light", "Regular", "Medium", "SemiBold", "Bold", "Black"};
    private static final int[] WEIGHTS = {100, 300, 400, 500, 600, 700, 900};

    /** One folder of copies for the run. */
    private static File dir;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The runtime's face of style s in font's family; a face without a style is its family's one Regular. */
    private static String face(String[] font, int s) {
        int dash = font[1].indexOf('-');
        return dash < 0 ? (s == 2 ? font[1] : "") : font[1].substring(0, dash + 1) + STYLES[s];
    }

    /** One row for the font the query names at the face nearest its weight (none for a name it does not serve). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "file_id", "font_ttc_index", "font_variation_settings",
            "font_weight", "font_italic", "result_code"});
        Uri query = Uri.parse("?" + args[0]);
        String name = query.getQueryParameter("name");
        String weight = query.getQueryParameter("weight");
        for (int i = 0; i < FONTS.size(); i++) {
            String[] font = FONTS.get(i);
            if (!font[0].equals(name)) continue;
            int own = Arrays.asList(STYLES).indexOf(font[1].substring(font[1].indexOf('-') + 1));
            if (own < 0) own = 2;
            int target = WEIGHTS[own] + (weight == null ? 400 : Integer.parseInt(weight)) - 400;
            int best = own;
            for (int s = 0; s < STYLES.length; s++) {
                if (Math.abs(WEIGHTS[s] - target) <= Math.abs(WEIGHTS[best] - target)
                        && FontProvider.class.getResource("/fonts/" + face(font, s) + ".ttf") != null) best = s;
            }
            cursor.addRow(new Object[] {i, i * STYLES.length + best, 0, null, WEIGHTS[best], 0, 0});
        }
        return cursor;
    }

    /** The face of file id uri's last segment (font and style), copied once under the font's name. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int id = Integer.parseInt(uri.getLastPathSegment());
        String[] font = FONTS.get(id / STYLES.length);
        try {
            File file;
            synchronized (FontProvider.class) {
                if (dir == null) {
                    dir = Files.createTempDirectory("gms-fonts").toFile();
                    dir.deleteOnExit();
                }
                file = new File(dir, font[0] + "-" + STYLES[id % STYLES.length] + ".ttf");
                if (!file.exists()) {
                    try (InputStream in = FontProvider.class.getResourceAsStream("/fonts/" + face(font, id % STYLES.length) + ".ttf")) {
                        Files.copy(in, file.toPath());
                    }
                    file.deleteOnExit();
                }
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
