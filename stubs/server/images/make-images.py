#!/usr/bin/env python3
# Writes the stand-in server's placeholder images (plain solid-colour PNGs) into this folder.
import os, struct, zlib

def png(path, width, height, rgb):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\0" + bytes(rgb) * width for _ in range(height))
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))

os.chdir(os.path.dirname(os.path.abspath(__file__)))
for name, rgb in {"red": (204, 32, 32), "green": (32, 160, 64), "blue": (32, 64, 192),
                  "orange": (240, 140, 20), "purple": (120, 40, 160)}.items():
    png(f"thumb-{name}.png", 16, 16, rgb)
    png(f"banner-{name}.png", 64, 16, rgb)
