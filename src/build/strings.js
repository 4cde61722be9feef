// Writes the MIDlet's string resources from quran-json's Turkish chapters: <dir>/0.bin holds the
// 114 sura names, <dir>/<n>.bin the ayahs of sura n. Each file is a big-endian 16-bit count, then
// that many strings as Java's DataOutputStream.writeUTF writes them, for Resources.loadStrings.
const fs = require('fs');
const path = require('path');

const dir = process.argv[2];
fs.mkdirSync(dir, { recursive: true });

function writeStrings(file, strings) {
    const parts = [Buffer.from([strings.length >> 8, strings.length & 0xff])];
    for (const s of strings) {
        // Modified UTF-8: one byte for 1 to 0x7f, two up to 0x7ff and for NUL, three for the
        // rest, each UTF-16 unit on its own.
        const bytes = [];
        for (let i = 0; i < s.length; i++) {
            const c = s.charCodeAt(i);
            if (c >= 1 && c <= 0x7f)
                bytes.push(c);
            else if (c <= 0x7ff)
                bytes.push(0xc0 | (c >> 6), 0x80 | (c & 0x3f));
            else
                bytes.push(0xe0 | (c >> 12), 0x80 | ((c >> 6) & 0x3f), 0x80 | (c & 0x3f));
        }
        parts.push(Buffer.from([bytes.length >> 8, bytes.length & 0xff]), Buffer.from(bytes));
    }
    fs.writeFileSync(path.join(dir, file), Buffer.concat(parts));
}

const names = [];
for (let n = 1; n <= 114; n++) {
    const chapter = require('quran-json/dist/chapters/tr/' + n + '.json');
    names.push(chapter.translation);
    writeStrings(n + '.bin', chapter.verses.map(v => v.translation));
}
writeStrings('0.bin', names);
