#!/usr/bin/env python3
"""writes a small PNG with one solid shape: png.py out.png W H shape(rect|round|circle|ring) RRGGBB"""
import sys, zlib, struct
def png(path, w, h, shape, rgb):
    r, g, b = int(rgb[0:2], 16), int(rgb[2:4], 16), int(rgb[4:6], 16)
    rows = []
    cx, cy, rad = (w - 1) / 2, (h - 1) / 2, min(w, h) / 2 - 1
    corner = min(w, h) / 6
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            if shape == 'rect':
                inside = True
            elif shape == 'round':
                dx = max(corner - x, x - (w - 1 - corner), 0); dy = max(corner - y, y - (h - 1 - corner), 0)
                inside = dx * dx + dy * dy <= corner * corner
            else:
                d = ((x - cx) ** 2 + (y - cy) ** 2) ** 0.5
                inside = d <= rad and (shape == 'circle' or d >= rad * 0.78)
            row += bytes([r, g, b, 255]) if inside else bytes([0, 0, 0, 0])
        rows.append(bytes(row))
    raw = zlib.compress(b''.join(rows), 9)
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + chunk(b'IDAT', raw) + chunk(b'IEND', b''))
if __name__ == '__main__':
    a = sys.argv[1:]
    png(a[0], int(a[1]), int(a[2]), a[3], a[4])
