// Stand-in for an image compressor's options (the library the code used is not served): JPEG
// quality (0-100) and the decoding sample size (2 keeps every 2nd pixel per side, 4 every 4th...).
package compressor;

public class CompressOptions {
    public int quality = 80;
    public int sampleSize = 1;
}
