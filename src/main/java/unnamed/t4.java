/*
 * Writes and reads a sync header. writeSyncHeader fills seven bytes of bytes.a: fixed values
 * first, then the frame size. parseSyncInfo takes successive values from data through g and f and
 * derives the whole frame size, a rate of 48,000 or 44,100 and a per-frame sample count looked up
 * in the shared sampleCounts table.
 */
package unnamed;

public final class t4 {
  public static final int[] sampleCounts = {
    2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048
  };

  
  public static void writeSyncHeader(int frameSize, ee6 bytes) {
    bytes.D(7);
    bytes.a[0] = (byte) 0xAC;
    bytes.a[1] = 0x40;
    bytes.a[2] = (byte) 0xFF;
    bytes.a[3] = (byte) 0xFF;
    // Bytes 4 to 6 hold the low 24 bits of frameSize, high byte first; e.g. 1000 gives 0x00, 0x03,
    // 0xE8.
    bytes.a[4] = (byte) ((frameSize >> 16) & 0xFF);
    bytes.a[5] = (byte) ((frameSize >> 8) & 0xFF);
    bytes.a[6] = (byte) (frameSize & 0xFF);
  }

  
  public static SyncInfo parseSyncInfo(de6 data) {
    int syncWord = data.g(16);
    int headerSize = 4;
    int frameSize = data.g(16);
    // A first size of 0xFFFF is replaced by the g(24) value and a 7-byte header; e.g. a first size
    // of 256 gives 256 + 4 = 260 before the 0xAC41 step.
    if (frameSize == 0xFFFF) {
      frameSize = data.g(24);
      headerSize = 7;
    }
    frameSize += headerSize;

    if (syncWord == 0xAC41) {
      frameSize += 2;
    }
    int bitstreamVersion = data.g(2);
    if (bitstreamVersion == 3) {
      do {
        data.g(2);
      } while (data.f());
    }
    int shortProgramId = data.g(10);
    if (data.f() && data.g(3) > 0) {
      data.m(2);
    }
    int sampleRate = data.f() ? 48_000 : 44_100;
    int frameRateIndex = data.g(4);
    int samplesPerFrame = 0;
    // At 44,100 only index 13 gives a count; any other pair, including 48,000 with index 14 or 15,
    // leaves 0.
    if (sampleRate == 44_100 && frameRateIndex == 13) {
      samplesPerFrame = sampleCounts[frameRateIndex];
    } else if (sampleRate == 48_000 && frameRateIndex < 14) {
      samplesPerFrame = sampleCounts[frameRateIndex];
      // shortProgramId % 5 adds one sample at some indices; e.g. id 7 with index 11 gives 400 + 1
      // = 401.
      switch (shortProgramId % 5) {
        case 1:
          if (frameRateIndex == 3 || frameRateIndex == 8) {
            samplesPerFrame++;
          }
          break;
        case 2:
          if (frameRateIndex == 8 || frameRateIndex == 11) {
            samplesPerFrame++;
          }
          break;
        case 3:
          if (frameRateIndex == 3 || frameRateIndex == 8) {
            samplesPerFrame++;
          }
          break;
        case 4:
          if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
            samplesPerFrame++;
          }
          break;
        default:
          break;
      }
    }
    return new SyncInfo(sampleRate, frameSize, samplesPerFrame);
  }

  public static final class SyncInfo {
    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;

    public SyncInfo(int sampleRate, int frameSize, int sampleCount) {
      this.sampleRate = sampleRate;
      this.frameSize = frameSize;
      this.sampleCount = sampleCount;
    }
  }
}
